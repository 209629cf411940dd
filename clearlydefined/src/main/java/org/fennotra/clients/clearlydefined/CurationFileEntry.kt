/*
 * Serializable curation for one file path, encoded through FilePathSerializer, with license and
 * attributions left null when absent.
 */
package org.fennotra.clients.clearlydefined

import io.ks3.java.io.FilePathSerializer

import java.io.File

import kotlinx.serialization.Serializable

@Serializable
data class CurationFileEntry(
    @Serializable(with = FilePathSerializer::class)
    val path: File,
    val license: String? = null,
    val attributions: List<String>? = null
)

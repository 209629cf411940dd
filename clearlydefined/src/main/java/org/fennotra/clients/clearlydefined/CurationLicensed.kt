/*
 * Serializable curation holding one optional declared value, null when absent.
 */
package org.fennotra.clients.clearlydefined

import kotlinx.serialization.Serializable

@Serializable
data class CurationLicensed(
    val declared: String? = null
)

package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body of a packages query: the purls to look up.
 */
@Serializable
@SerialName("PackageQuery")
data class PackageQuery(
    val purls: List<String>
)

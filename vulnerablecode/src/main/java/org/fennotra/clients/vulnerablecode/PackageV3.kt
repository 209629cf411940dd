package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A package's purl, the advisory ids that affect it and those it fixes.
 */
@Serializable
@SerialName("PackageV3")
data class PackageV3(
    val purl: String,
    val affected_by_advisories: List<String> = emptyList(),
    val fixing_advisories: List<String> = emptyList()
)

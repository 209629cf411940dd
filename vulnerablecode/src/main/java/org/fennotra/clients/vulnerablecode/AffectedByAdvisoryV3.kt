package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An advisory with the purls of the packages that fix it.
 */
@Serializable
@SerialName("AffectedByAdvisoryV3")
data class AffectedByAdvisoryV3(
    val advisory_id: String,
    val aliases: List<String> = emptyList(),
    val summary: String = "",
    val fixed_by_packages: List<String> = emptyList()
)

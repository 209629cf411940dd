package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One advisory: its advisory id, aliases and summary.
 */
@Serializable
@SerialName("AdvisoryV3")
data class AdvisoryV3(
    val advisory_id: String,
    val aliases: List<String> = emptyList(),
    val summary: String = ""
)

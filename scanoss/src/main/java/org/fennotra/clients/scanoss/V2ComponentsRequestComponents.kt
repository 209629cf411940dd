package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One requested component: its PURL and an optional version requirement.
 */
@Serializable
@SerialName("V2ComponentsRequestComponents")
data class V2ComponentsRequestComponents(
    val purl: String? = null,
    val requirement: String? = null
)

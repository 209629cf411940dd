package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response object with PURL and associated CPEs.
 */
@Serializable
@SerialName("V2CpeResponsePurls")
data class V2CpeResponsePurls(
    val purl: String? = null,
    val cpes: List<String> = emptyList()
)

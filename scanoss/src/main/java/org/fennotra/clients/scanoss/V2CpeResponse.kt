package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response object for CPEs by PURL.
 */
@Serializable
@SerialName("V2CpeResponse")
data class V2CpeResponse(
    val purls: List<V2CpeResponsePurls> = emptyList(),
    val status: V2StatusResponse? = null
)

package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response object for the CPEs of one component.
 */
@Serializable
@SerialName("V2ComponentCpesResponse")
data class V2ComponentCpesResponse(
    val component: V2CpeResponsePurls? = null,
    val status: V2StatusResponse? = null
)

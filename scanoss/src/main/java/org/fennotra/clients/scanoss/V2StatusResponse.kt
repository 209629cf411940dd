package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of a call, with a message that describes it.
 */
@Serializable
@SerialName("V2StatusResponse")
data class V2StatusResponse(
    val status: String? = null,
    val message: String? = null
)

package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response object of the echo call, holding the request's message.
 */
@Serializable
@SerialName("V2EchoResponse")
data class V2EchoResponse(
    val message: String? = null
)

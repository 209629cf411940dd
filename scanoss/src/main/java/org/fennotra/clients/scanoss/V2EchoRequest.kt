package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request object for the echo call.
 */
@Serializable
@SerialName("V2EchoRequest")
data class V2EchoRequest(
    val message: String? = null
)

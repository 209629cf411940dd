package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error body of a failed call; thrown, so it is an Exception with the server's code and message.
 */
@Serializable
@SerialName("RpcStatus")
data class RpcStatus(
    val code: Int? = null,
    override val message: String? = null
) : Exception()

package org.fennotra.clients.scanoss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request object for several components at once.
 */
@Serializable
@SerialName("V2ComponentsRequest")
data class V2ComponentsRequest(
    val components: List<V2ComponentsRequestComponents> = emptyList()
)

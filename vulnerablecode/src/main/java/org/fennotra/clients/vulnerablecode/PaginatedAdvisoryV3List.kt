/*
 * Models one serialized page of AdvisoryV3 results, with a count and optional next and previous
 * strings.
 */
package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because next and previous default to null, input may leave them out when decoding.
 */
@Serializable
@SerialName("PaginatedAdvisoryV3List")
data class PaginatedAdvisoryV3List(
    val count: Long,
    val next: String? = null,
    val previous: String? = null,
    val results: List<AdvisoryV3>
)

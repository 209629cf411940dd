/*
 * One serializable page of AffectedByAdvisoryV3 results; missing next or previous links decode as
 * null, while count and results must be present.
 */
package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PaginatedAffectedByAdvisoryV3List")
data class PaginatedAffectedByAdvisoryV3List(
    val count: Long,
    val next: String? = null,
    val previous: String? = null,
    val results: List<AffectedByAdvisoryV3>
)

/*
 * One serializable page of PackageV3 results; missing next or previous links decode as null, while
 * count and results are required.
 */
package org.fennotra.clients.vulnerablecode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PaginatedPackageV3List")
data class PaginatedPackageV3List(
    val count: Long,
    val next: String? = null,
    val previous: String? = null,
    val results: List<PackageV3>
)

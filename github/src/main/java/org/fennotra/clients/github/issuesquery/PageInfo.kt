package org.fennotra.clients.github.issuesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

/**
 * Information about pagination in a connection.
 */
@Generated
@Serializable
data class PageInfo(
    val endCursor: String? = null,
    val hasNextPage: Boolean
)

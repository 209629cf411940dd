package org.fennotra.clients.github.issuesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
data class IssueConnection(
    val edges: List<IssueEdge?>? = null,
    val pageInfo: PageInfo
)

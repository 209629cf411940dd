package org.fennotra.clients.github.issuesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

/**
 * The connection type for Label.
 */
@Generated
@Serializable
data class LabelConnection(
    val edges: List<LabelEdge?>? = null
)

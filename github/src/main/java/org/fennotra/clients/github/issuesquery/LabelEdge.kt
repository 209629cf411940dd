package org.fennotra.clients.github.issuesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

/**
 * An edge in a connection.
 */
@Generated
@Serializable
data class LabelEdge(
    val node: Label? = null
)

package org.fennotra.clients.github.releasesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

/**
 * The connection type for Release.
 */
@Generated
@Serializable
public data class ReleaseConnection(

    /**
     * A list of edges.
     */
    val edges: List<ReleaseEdge?>? = null,

    /**
     * Information to aid in pagination.
     */
    val pageInfo: PageInfo,
)

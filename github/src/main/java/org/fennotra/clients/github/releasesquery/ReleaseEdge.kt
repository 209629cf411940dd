package org.fennotra.clients.github.releasesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
data class ReleaseEdge(
    val node: Release? = null
)

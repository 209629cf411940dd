package org.fennotra.clients.github.releasesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
public data class PageInfo(
    public val endCursor: String? = null,
    public val hasNextPage: Boolean
)

package org.fennotra.clients.github.releasesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
public data class Commit(
    public val commitUrl: String
)

package org.fennotra.clients.github.releasesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
data class Repository(
    val releases: ReleaseConnection
)

package org.fennotra.clients.github.releasesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

/**
 * A release contains the content for a release.
 */
@Generated
@Serializable
public data class Release(

    /**
     * The URL for the release.
     */
    val url: String,

    /**
     * The title of the release.
     */
    val name: String? = null,

    /**
     * Identifies the date and time when the release was published.
     */
    val publishedAt: String? = null,

    /**
     * The name of the release's Git tag.
     */
    val tagName: String,

    /**
     * The commit the release represents.
     */
    val tagCommit: Commit? = null,
)

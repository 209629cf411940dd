package org.fennotra.model

/**
 * A repository's VCS url and the revision in it.
 */
data class VcsInfo(
    val url: String,
    val revision: String
)

/*
 * Represents a module source given as a local filesystem path, serialized with the "local_path"
 * type name.
 */
package org.fennotra.clients.bazelmoduleregistry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import org.fennotra.model.VcsInfo

/**
 * Only path is serialized; vcs is transient, so decoding always leaves it null until set
 * afterwards.
 */
@Serializable
@SerialName("local_path")
class LocalRepositorySourceInfo(
    val path: String,

    @Transient
    var vcs: VcsInfo? = null
) : ModuleSourceInfo

package org.fennotra.clients.bazelmoduleregistry

import kotlinx.serialization.Serializable

/**
 * A module's source.json; its "type" key picks the subclass by that subclass's SerialName.
 */
@Serializable
sealed interface ModuleSourceInfo

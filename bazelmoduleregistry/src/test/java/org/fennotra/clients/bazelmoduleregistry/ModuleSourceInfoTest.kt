/*
 * Checks that a local_path source.json decodes to LocalRepositorySourceInfo, and that encoding it
 * back as ModuleSourceInfo writes only the type key and the path.
 */
package org.fennotra.clients.bazelmoduleregistry

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

import kotlinx.serialization.json.Json

import org.fennotra.model.VcsInfo

class ModuleSourceInfoTest {
    @Test
    fun localPathSourceDecodesAndLeavesVcsOutWhenEncoded() {
        val source = Json.decodeFromString<ModuleSourceInfo>("""{"type": "local_path", "path": "../lib"}""")

        assertIs<LocalRepositorySourceInfo>(source)
        assertEquals("../lib", source.path)
        // vcs is set after decoding, so the next assertion shows that vcs is left out of the JSON
        // even when it holds a value.
        source.vcs = VcsInfo("https://example.org/lib.git", "abc123")
        assertEquals("""{"type":"local_path","path":"../lib"}""", Json.encodeToString<ModuleSourceInfo>(source))
    }
}

/*
 * Checks that a curation's file list decodes each path into a File, with omitted fields taking the
 * constructor's defaults.
 */
package org.fennotra.clients.clearlydefined

import java.io.File

import kotlin.test.Test
import kotlin.test.assertEquals

import kotlinx.serialization.json.Json

class CurationFileEntryTest {
    @Test
    fun fileEntriesDecodeWithPathAsFileAndOmittedFieldsAsNull() {
        val entries = Json.decodeFromString<List<CurationFileEntry>>(
            """[{"path": "src/main.c", "license": "MIT", "attributions": ["Copyright A"]}, {"path": "README"}]"""
        )

        assertEquals(
            listOf(
                CurationFileEntry(File("src/main.c"), "MIT", listOf("Copyright A")),
                CurationFileEntry(File("README"))
            ),
            entries
        )
        // An empty object decodes, so every CurationLicensed field has a default.
        assertEquals(CurationLicensed(), Json.decodeFromString<CurationLicensed>("{}"))
    }
}

package org.fennotra.example

import kotlinx.serialization.json.Json

import org.fennotra.clients.bazelmoduleregistry.LocalRepositorySourceInfo
import org.fennotra.clients.bazelmoduleregistry.ModuleSourceInfo
import org.fennotra.clients.clearlydefined.CurationFileEntry
import org.fennotra.clients.github.issuesquery.Repository as IssuesRepository
import org.fennotra.clients.github.releasesquery.Repository as ReleasesRepository

/**
 * Decodes a small document for each data part and prints what came out.
 */
fun main() {
    val source = Json.decodeFromString<ModuleSourceInfo>("""{"type": "local_path", "path": "../lib"}""")
    println("local_path source: " + (source as LocalRepositorySourceInfo).path)
    println(Json.decodeFromString<List<CurationFileEntry>>("""[{"path": "src/a.c", "license": "MIT"}, {"path": "b.txt"}]"""))
    println(
        Json.decodeFromString<IssuesRepository>(
            """{"issues": {"edges": [{"node": {"title": "Crash", "url": "https://example.org/1", "bodyText": "It fails",
            "closed": false, "createdAt": "2026-01-02T00:00:00Z", "labels": {"edges": [{"node": {"name": "bug"}}]}}}],
            "pageInfo": {"endCursor": "c1", "hasNextPage": false}}}"""
        )
    )
    println(
        Json.decodeFromString<ReleasesRepository>(
            """{"releases": {"edges": [{"node": {"url": "https://example.org/r/v1", "name": "One", "tagName": "v1",
            "tagCommit": {"commitUrl": "https://example.org/c/1"}}}], "pageInfo": {"hasNextPage": true, "endCursor": "r1"}}}"""
        )
    )
}

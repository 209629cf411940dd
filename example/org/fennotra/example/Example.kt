/*
 * Builds a Ktor client that exchanges JSON with a base URL, then runs a demo. The demo decodes
 * sample documents into the Bazel registry, ClearlyDefined and GitHub data classes and prints
 * them. It then starts StubServer on a free port and calls each SCANOSS vulnerabilities and
 * VulnerableCode v3 client function against it. The client tests also use serviceClient, so its
 * settings shape every request they send. The server starts before the client, the client closes
 * when its use block ends, and the server stops in a finally block after that.
 */
package org.fennotra.example

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

import org.fennotra.clients.bazelmoduleregistry.LocalRepositorySourceInfo
import org.fennotra.clients.bazelmoduleregistry.ModuleSourceInfo
import org.fennotra.clients.clearlydefined.CurationFileEntry
import org.fennotra.clients.github.issuesquery.Repository as IssuesRepository
import org.fennotra.clients.github.releasesquery.Repository as ReleasesRepository
import org.fennotra.clients.scanoss.V2ComponentsRequest
import org.fennotra.clients.scanoss.V2ComponentsRequestComponents
import org.fennotra.clients.scanoss.V2EchoRequest
import org.fennotra.clients.scanoss.client.vulnerabilities_Echo
import org.fennotra.clients.scanoss.client.vulnerabilities_GetComponentCpes
import org.fennotra.clients.scanoss.client.vulnerabilities_GetComponentVulnerabilities
import org.fennotra.clients.scanoss.client.vulnerabilities_GetComponentsCpes
import org.fennotra.clients.vulnerablecode.PackageQuery
import org.fennotra.clients.vulnerablecode.client.v3AffectedByAdvisoriesList
import org.fennotra.clients.vulnerablecode.client.v3AffectedByAdvisoriesRetrieve
import org.fennotra.clients.vulnerablecode.client.v3FixingAdvisoriesList
import org.fennotra.clients.vulnerablecode.client.v3FixingAdvisoriesRetrieve
import org.fennotra.clients.vulnerablecode.client.v3PackageTypesRetrieve
import org.fennotra.clients.vulnerablecode.client.v3PackagesCreate
import org.fennotra.stubs.StubServer

/**
 * An HttpClient for the services at [baseUrl], with JSON bodies through kotlinx Json.
 */
fun serviceClient(baseUrl: String) = HttpClient(CIO) {
    // Lets the client functions send request objects as JSON bodies and read typed JSON responses.
    install(ContentNegotiation) { json() }
    // Relative request paths resolve against baseUrl; StubServer.address ends in a slash, so those
    // paths go under it rather than replacing its last segment.
    defaultRequest { url(baseUrl) }
}

/**
 * Decodes a small document for each data part, then calls the services' stand-ins in stubs/,
 * and prints what came out.
 */
fun main() {
    // The "type" value local_path selects LocalRepositorySourceInfo, so the cast on the next line
    // holds; any other type would make it throw ClassCastException.
    val source = Json.decodeFromString<ModuleSourceInfo>("""{"type": "local_path", "path": "../lib"}""")
    println("local_path source: " + (source as LocalRepositorySourceInfo).path)
    // The second entry has no license, so it prints with the field's default.
    println(Json.decodeFromString<List<CurationFileEntry>>("""[{"path": "src/a.c", "license": "MIT"}, {"path": "b.txt"}]"""))
    // GitHub GraphQL responses nest each list as edges of nodes next to a pageInfo cursor, which
    // is the shape this sample follows.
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

    // Port 0 lets the system pick a free port; the chosen one is read back through server.address.
    val server = StubServer(0)
    try {
        serviceClient(server.address).use { client ->
            runBlocking {
                val purls = listOf("pkg:npm/lodash@4.17.20", "pkg:maven/org.apache.logging.log4j/log4j-core@2.14.1")
                println(client.vulnerabilities_Echo(V2EchoRequest("hello")))
                for (purl in purls) {
                    println(client.vulnerabilities_GetComponentCpes(purl))
                    // StubServer ignores the requirement argument, so ">=4.0.0" does not change
                    // the answer.
                    println(client.vulnerabilities_GetComponentVulnerabilities(purl, ">=4.0.0"))
                }
                println(client.vulnerabilities_GetComponentsCpes(V2ComponentsRequest(purls.map { V2ComponentsRequestComponents(it) })))

                // Page size 1 turns each advisory into its own page, so the first page has a next
                // link and the second also has a previous link.
                println(client.v3AffectedByAdvisoriesList(page = 1, page_size = 1))
                println(client.v3AffectedByAdvisoriesList(page = 2, page_size = 1))
                // StubServer matches search case-insensitively against every advisory value except
                // id.
                println(client.v3FixingAdvisoriesList(search = "log4j"))
                println(client.v3AffectedByAdvisoriesRetrieve(1))
                println(client.v3FixingAdvisoriesRetrieve(2))
                // Nothing is printed from this result; the next line only reports that the request
                // was made.
                client.v3PackageTypesRetrieve()
                println("package types: requested")
                println(client.v3PackagesCreate(PackageQuery(listOf("pkg:npm/lodash@4.17.20", "pkg:npm/lodash@4.17.21"))))
            }
        }
    } finally {
        // Runs even if a call throws, so the server is always stopped.
        server.stop()
    }
}

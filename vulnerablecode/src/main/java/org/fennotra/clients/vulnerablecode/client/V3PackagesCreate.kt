/*
 * Sends a PackageQuery as a JSON POST to the v3 packages endpoint and decodes the response into a
 * PaginatedPackageV3List.
 */
package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import org.fennotra.clients.vulnerablecode.PackageQuery
import org.fennotra.clients.vulnerablecode.PaginatedPackageV3List

/**
 * Operation path: `/api/v3/packages/`, method:
 * [HttpMethod.Post].
 */
suspend fun HttpClient.v3PackagesCreate(
    input: PackageQuery,
    builder: suspend HttpRequestBuilder.() -> Unit = {}
): PaginatedPackageV3List =
    post("api/v3/packages/") {
        // The JSON content type is set before the body so the client serializes the query as JSON.
        contentType(ContentType.Application.Json)
        setBody(input)
        // The caller's builder runs last, so its headers or body replace the defaults set above.
        builder()
    }.body()

/*
 * Sends a GET for one page of fixing advisories, with optional page, size and search query
 * parameters, and decodes the body as PaginatedAdvisoryV3List.
 */
package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.HttpRequestBuilder

import org.fennotra.clients.vulnerablecode.PaginatedAdvisoryV3List

/** Get a paginated list of fixing advisories. */
public suspend fun HttpClient.v3FixingAdvisoriesList(
    page: Long? = null,
    page_size: Long? = null,
    search: String? = null,
    builder: suspend HttpRequestBuilder.() -> Unit = {}
): PaginatedAdvisoryV3List =
    get("api/v3/fixing-advisories/") {
        // Ktor leaves null parameters out of the query.
        parameter("page", page)
        parameter("page_size", page_size)
        parameter("search", search)
        // Runs last, so the caller can add to the request.
        builder()
    }.body()

/*
 * Sends a GET to the relative path api/v3/affected-by-advisories/ with optional paging and search
 * query parameters, lets the caller's builder adjust the request, then decodes the response body
 * into one paginated list.
 */
package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import org.fennotra.clients.vulnerablecode.PaginatedAffectedByAdvisoryV3List

/** Get one page of the list from the affected-by-advisories endpoint. */
suspend fun HttpClient.v3AffectedByAdvisoriesList(
    page: Long? = null,
    page_size: Long? = null,
    search: String? = null,
    builder: suspend HttpRequestBuilder.() -> Unit = {},
): PaginatedAffectedByAdvisoryV3List = get(
    "api/v3/affected-by-advisories/",
) {
    // Ktor's parameter skips null values, so each omitted argument leaves its query key out
    // entirely.
    parameter("page", page)
    parameter("page_size", page_size)
    parameter("search", search)
    // Runs last, so whatever the caller's builder sets is applied on top of the three parameters
    // above.
    builder()
}.body()

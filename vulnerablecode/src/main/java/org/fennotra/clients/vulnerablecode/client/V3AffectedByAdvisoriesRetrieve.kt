/*
 * Fetches one affected-by advisory by its numeric id with a GET request and deserializes the
 * response body into AffectedByAdvisoryV3.
 */
package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import org.fennotra.clients.vulnerablecode.AffectedByAdvisoryV3

suspend fun HttpClient.v3AffectedByAdvisoriesRetrieve(
    id: Long,
    builder: suspend HttpRequestBuilder.() -> Unit = {}
): AffectedByAdvisoryV3 = request {
    url("api/v3/affected-by-advisories/${id}/")
    builder()
    // The method is set after builder() runs, so a caller's builder can add headers or parameters
    // but cannot change the method away from GET.
    method = HttpMethod.Get
}.body()

/*
 * Fetches one component's vulnerabilities with an HTTP GET, returning the decoded body on success,
 * null on 404, and throwing the decoded RpcStatus body for any other failure status.
 */
package org.fennotra.clients.scanoss.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2ComponentVulnerabilityResponse

@Throws(RpcStatus::class)
public suspend fun HttpClient.vulnerabilities_GetComponentVulnerabilities(
    purl: String? = null,
    requirement: String? = null,
    builder: suspend HttpRequestBuilder.() -> Unit = { }
): V2ComponentVulnerabilityResponse? {

    val response = get(urlString = "v2/vulnerabilities/component") {
        // Ktor skips null parameter values, so omitted arguments add nothing to the query.
        parameter("purl", purl)
        parameter("requirement", requirement)
        // Runs after the query parameters are set, so callers can add headers or extra parameters.
        builder()
    }

    // Checked before the general failure test, so a 404 gives null instead of an exception.
    if (response.status == HttpStatusCode.NotFound) {
        return null
    }

    if (!response.status.isSuccess()) {
        throw response.body<RpcStatus>()
    }

    return response.body<V2ComponentVulnerabilityResponse>()
}

package org.fennotra.clients.scanoss.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2ComponentCpesResponse

/**
 * GetComponentCPEs
 *
 * Returns the list of CPEs associated with a given package URL (pURL) and optional version/requirement.
 *
 * @param [purl] The string representation of the ecosystem, name, and version (pURL) of the component.
 * @param [requirement] Optional semantic version requirement range (e.g., ">=1.0.0", "^2.1.0", etc).
 * @param [builder] Additional configuration applied to the request.
 * @return the v2ComponentCpesResponse, or null if the server responds with 404.
 * @throws RpcStatus if the HTTP request fails with a status code other than 404.
 */
suspend fun HttpClient.vulnerabilities_GetComponentCpes(
    purl: String? = null,
    requirement: String? = null,
    builder: suspend HttpRequestBuilder.() -> Unit = {}
): V2ComponentCpesResponse? {
    val httpResponse = get("v2/vulnerabilities/cpes/component") {
        // Ktor's parameter() skips null values, so an absent purl or requirement is left out of
        // the query.
        parameter("purl", purl)
        parameter("requirement", requirement)
        // This runs after the defaults, so the caller can add to or change them.
        builder()
    }
    // This check must come before the success test, because 404 is not a success status and would
    // otherwise be thrown instead of returning null.
    if (httpResponse.status == HttpStatusCode.NotFound) return null
    if (!httpResponse.status.isSuccess()) throw httpResponse.body<RpcStatus>()
    return httpResponse.body<V2ComponentCpesResponse>()
}

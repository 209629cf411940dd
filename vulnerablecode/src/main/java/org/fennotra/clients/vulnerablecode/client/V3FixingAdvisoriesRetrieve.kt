package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get

import org.fennotra.clients.vulnerablecode.AdvisoryV3

/**
 * Retrieve details for an Advisory by ID.
 *
 * @param [id] A unique integer value identifying this advisory.
 * @return an instance of [AdvisoryV3]
 */
suspend fun HttpClient.v3FixingAdvisoriesRetrieve(
    id: Long,
    builder: suspend HttpRequestBuilder.() -> Unit = {},
): AdvisoryV3 {
    // With no leading slash, the path resolves relative to the client's base URL; the trailing
    // slash is part of the endpoint path.
    val response = get("api/v3/fixing-advisories/$id/") {
        builder()
    }

    return response.body<AdvisoryV3>()
}

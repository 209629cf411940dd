package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get

/**
 * Requests the supported Package Types (ecosystems); the response body is discarded.
 */
suspend fun HttpClient.v3PackageTypesRetrieve(builder: suspend HttpRequestBuilder.() -> Unit = {}) {
    get("api/v3/package-types/") {
        // Runs after the path is set, so callers can add headers or parameters.
        builder()
    }
}

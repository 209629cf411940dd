/*
 * Sends a V2ComponentsRequest as a JSON POST to the CPE components endpoint on a Ktor HttpClient
 * and decodes the reply as V2CpeResponse. A 404 gives null, and any other non-success status
 * throws the decoded RpcStatus.
 */
package org.fennotra.clients.scanoss.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2ComponentsRequest
import org.fennotra.clients.scanoss.V2CpeResponse

suspend fun HttpClient.vulnerabilities_GetComponentsCpes(
    input: V2ComponentsRequest,

    builder: suspend HttpRequestBuilder.() -> Unit = {},
): V2CpeResponse? {
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.method = HttpMethod.Post
    requestBuilder.url("v2/vulnerabilities/cpes/components")
    requestBuilder.contentType(ContentType.Application.Json)
    requestBuilder.setBody(input)
    // The caller's block runs after the defaults, so it can replace the URL, headers or body.
    builder.invoke(requestBuilder)
    // Reset after the caller's block so that the request always goes out as POST.
    requestBuilder.method = HttpMethod.Post

    val response = HttpStatement(requestBuilder, this).execute()

    if (response.status == HttpStatusCode.NotFound) {
        return null
    } else if (!response.status.isSuccess()) {
        // The error body is decoded as RpcStatus and thrown, so RpcStatus has to be a Throwable.
        throw response.body<RpcStatus>()
    }

    return response.body<V2CpeResponse>()
}

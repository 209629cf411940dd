/*
 * Posts the request as JSON to v2/vulnerabilities/echo and returns null for 404, the decoded
 * V2EchoResponse for other success codes, or throws the decoded RpcStatus otherwise.
 */
package org.fennotra.clients.scanoss.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2EchoRequest
import org.fennotra.clients.scanoss.V2EchoResponse

suspend fun HttpClient.vulnerabilities_Echo(
    input: V2EchoRequest,
    builder: suspend HttpRequestBuilder.() -> Unit = {}
): V2EchoResponse? {
    val response: HttpResponse =
        post(
            "v2/vulnerabilities/echo"
        ) {
            contentType(ContentType.Application.Json)
            setBody(input)
            // Runs last, so callers can override the content type or body and add headers.
            builder()
        }
    // Checked before the failure branch, so a 404 returns null instead of throwing.
    if (response.status == HttpStatusCode.NotFound) {
        return null
    }
    if (response.status.isSuccess()) {
        return response.call.body<V2EchoResponse>()
    } else {
        throw response.call.body<RpcStatus>()
    }
}

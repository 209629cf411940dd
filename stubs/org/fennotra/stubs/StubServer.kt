// Stand-in for the SCANOSS vulnerabilities API, which can't be reached from here: a small HTTP
// server on localhost that computes each answer from the request and the data in stub-data.json.
package org.fennotra.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URLDecoder

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2ComponentCpesResponse
import org.fennotra.clients.scanoss.V2ComponentVulnerabilityResponse
import org.fennotra.clients.scanoss.V2ComponentsRequest
import org.fennotra.clients.scanoss.V2CpeResponse
import org.fennotra.clients.scanoss.V2CpeResponsePurls
import org.fennotra.clients.scanoss.V2EchoRequest
import org.fennotra.clients.scanoss.V2EchoResponse
import org.fennotra.clients.scanoss.V2StatusResponse

/**
 * Serves the stand-in on [port] (0 for a free one) from construction until [stop]; the requirement
 * of a component is ignored.
 */
class StubServer(port: Int) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val data = Json.parseToJsonElement(javaClass.getResource("/stub-data.json")!!.readText()).jsonObject
    private val components = data.getValue("components").jsonArray.associateBy { it.jsonObject.getValue("purl").jsonPrimitive.content }
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    /** The base URL that the server answers at. */
    val address: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8) }
        val body = exchange.requestBody.readBytes().decodeToString()
        val (status, answer) = when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
            "POST /v2/vulnerabilities/echo" ->
                200 to json.encodeToString(V2EchoResponse(json.decodeFromString<V2EchoRequest>(body).message))
            "GET /v2/vulnerabilities/cpes/component" -> component(query["purl"]) {
                json.encodeToString(V2ComponentCpesResponse(json.decodeFromJsonElement(it), success("CPEs")))
            }
            "GET /v2/vulnerabilities/component" -> component(query["purl"]) {
                json.encodeToString(json.decodeFromJsonElement<V2ComponentVulnerabilityResponse>(it).copy(status = success("Vulnerabilities")))
            }
            "POST /v2/vulnerabilities/cpes/components" -> {
                val purls = json.decodeFromString<V2ComponentsRequest>(body).components.map { it.purl }
                if (purls.isEmpty()) rpcError(400, 3, "components are required")
                else 200 to json.encodeToString(
                    V2CpeResponse(purls.mapNotNull { components[it] }.map { json.decodeFromJsonElement<V2CpeResponsePurls>(it) }, success("CPEs"))
                )
            }
            else -> rpcError(404, 5, "no such path: ${exchange.requestURI.path}")
        }
        val bytes = answer.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Answers for the component that [purl] names, 404 when the data lacks it, 400 when purl is missing. */
    private fun component(purl: String?, answer: (JsonObject) -> String) = when (purl) {
        null -> rpcError(400, 3, "purl is required")
        !in components -> rpcError(404, 5, "component not found: $purl")
        else -> 200 to answer(components.getValue(purl).jsonObject)
    }

    private fun success(what: String) = V2StatusResponse("SUCCESS", "$what successfully retrieved")

    private fun rpcError(status: Int, code: Int, message: String) = status to json.encodeToString(RpcStatus(code, message))
}

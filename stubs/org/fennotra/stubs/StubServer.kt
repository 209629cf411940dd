// Stand-in for the SCANOSS vulnerabilities API and the VulnerableCode v3 API, which can't be reached
// from here: a small HTTP server on localhost that computes each answer from the request and the
// data in stub-data.json.
package org.fennotra.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2ComponentCpesResponse
import org.fennotra.clients.scanoss.V2ComponentVulnerabilityResponse
import org.fennotra.clients.scanoss.V2ComponentsRequest
import org.fennotra.clients.scanoss.V2CpeResponse
import org.fennotra.clients.scanoss.V2CpeResponsePurls
import org.fennotra.clients.scanoss.V2EchoRequest
import org.fennotra.clients.scanoss.V2EchoResponse
import org.fennotra.clients.scanoss.V2StatusResponse
import org.fennotra.clients.vulnerablecode.AdvisoryV3
import org.fennotra.clients.vulnerablecode.AffectedByAdvisoryV3
import org.fennotra.clients.vulnerablecode.PackageQuery
import org.fennotra.clients.vulnerablecode.PackageV3
import org.fennotra.clients.vulnerablecode.PaginatedPackageV3List

/**
 * Serves the stand-in on [port] (0 for a free one) from construction until [stop]; the requirement
 * of a component is ignored.
 */
class StubServer(port: Int) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val data = Json.parseToJsonElement(javaClass.getResource("/stub-data.json")!!.readText()).jsonObject
    private val components = data.getValue("components").jsonArray.associateBy { it.jsonObject.getValue("purl").jsonPrimitive.content }
    private val advisories = data.getValue("advisories").jsonArray.map { it.jsonObject }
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
        val (status, answer) = when (val route = "${exchange.requestMethod} ${exchange.requestURI.path}") {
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
            else -> vulnerableCode(route, query, body)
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

    private fun vulnerableCode(route: String, query: Map<String, String>, body: String): Pair<Int, String> {
        val advisoryRoute = Regex("GET (/api/v3/(affected-by|fixing)-advisories/)(?:(\\d+)/)?").matchEntire(route)
        return when {
            advisoryRoute == null -> when (route) {
                "GET /api/v3/package-types/" -> 200 to json.encodeToString(purls().map { it.substringAfter("pkg:").substringBefore("/") }.distinct().sorted())
                "POST /api/v3/packages/" -> {
                    val results = json.decodeFromString<PackageQuery>(body).purls.filter { it in purls() }.map { purl ->
                        PackageV3(purl, advisoryIds("affected_packages", purl), advisoryIds("fixed_by_packages", purl))
                    }
                    200 to json.encodeToString(PaginatedPackageV3List(results.size.toLong(), results = results))
                }
                else -> 404 to """{"detail": "Not found."}"""
            }
            advisoryRoute.groupValues[3].isNotEmpty() ->
                advisories.find { it.getValue("id").jsonPrimitive.long == advisoryRoute.groupValues[3].toLong() }
                    ?.let { 200 to advisory(it, advisoryRoute.groupValues[2]).toString() }
                    ?: (404 to """{"detail": "No advisory matches the given query."}""")
            else -> {
                val search = query["search"]
                val matches = advisories.filter { advisory ->
                    search == null || advisory.filterKeys { it != "id" }.values
                        .flatMap { it as? JsonArray ?: listOf(it) }.any { it.jsonPrimitive.content.contains(search, ignoreCase = true) }
                }
                // In this stub a page or page_size that is not a number throws here. The Django
                // REST framework paginator instead answers 404 "Invalid page." for such a page and
                // uses its default size for such a page_size.
                val page = query["page"]?.toInt() ?: 1
                val pageSize = query["page_size"]?.toInt() ?: 10
                fun pageUrl(number: Int) = address.trimEnd('/') + advisoryRoute.groupValues[1] + "?page=$number&page_size=$pageSize" +
                    search?.let { "&search=" + URLEncoder.encode(it, Charsets.UTF_8) }.orEmpty()
                if (page < 1 || (page > 1 && (page - 1) * pageSize >= matches.size)) return 404 to """{"detail": "Invalid page."}"""
                200 to buildJsonObject {
                    put("count", matches.size)
                    put("next", if (page * pageSize < matches.size) pageUrl(page + 1) else null)
                    put("previous", if (page > 1) pageUrl(page - 1) else null)
                    put("results", JsonArray(matches.drop((page - 1) * pageSize).take(pageSize).map { advisory(it, advisoryRoute.groupValues[2]) }))
                }.toString()
            }
        }
    }

    /** The advisory as the affected-by or the fixing endpoints give it; the former adds the purls that fix it. */
    private fun advisory(advisory: JsonObject, kind: String) =
        if (kind == "affected-by") json.encodeToJsonElement(json.decodeFromJsonElement<AffectedByAdvisoryV3>(advisory))
        else json.encodeToJsonElement(json.decodeFromJsonElement<AdvisoryV3>(advisory))

    private fun purls() = advisories.flatMap { it.getValue("affected_packages").jsonArray + it.getValue("fixed_by_packages").jsonArray }
        .map { it.jsonPrimitive.content }

    private fun advisoryIds(key: String, purl: String) = advisories.filter { advisory -> advisory.getValue(key).jsonArray.any { it.jsonPrimitive.content == purl } }
        .map { it.getValue("advisory_id").jsonPrimitive.content }

    private fun success(what: String) = V2StatusResponse("SUCCESS", "$what successfully retrieved")

    private fun rpcError(status: Int, code: Int, message: String) = status to json.encodeToString(RpcStatus(code, message))
}

/*
 * Runs the SCANOSS vulnerabilities client functions against a StubServer and checks both the
 * answers built from its data and the error paths. For an unknown purl the stub answers 404 with
 * code 5, and the client gives null. For a missing purl or an empty component list it answers 400
 * with code 3, and the client throws that body as RpcStatus.
 */
package org.fennotra.clients.scanoss.client

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

import kotlinx.coroutines.runBlocking

import org.fennotra.clients.scanoss.RpcStatus
import org.fennotra.clients.scanoss.V2ComponentsRequest
import org.fennotra.clients.scanoss.V2ComponentsRequestComponents
import org.fennotra.clients.scanoss.V2EchoRequest
import org.fennotra.example.serviceClient
import org.fennotra.stubs.StubServer
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.TestInstance

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class VulnerabilitiesTest {
    /**
     * Port 0 picks a free port, so parallel test classes do not clash.
     */
    private val server = StubServer(0)
    private val client = serviceClient(server.address)
    private val lodash = "pkg:npm/lodash@4.17.20"
    private val log4j = "pkg:maven/org.apache.logging.log4j/log4j-core@2.14.1"

    @AfterAll
    fun stop() {
        client.close()
        server.stop()
    }

    @Test
    fun echoReturnsTheMessage() = runBlocking {
        assertEquals("ping", client.vulnerabilities_Echo(V2EchoRequest("ping"))!!.message)
    }

    @Test
    fun componentCpes() = runBlocking {
        // The "^4.0.0" requirement is sent but StubServer ignores it, so the answer is the
        // component's stored data.
        val response = client.vulnerabilities_GetComponentCpes(lodash, "^4.0.0")!!
        assertEquals(lodash, response.component!!.purl)
        assertEquals(listOf("cpe:2.3:a:lodash:lodash:4.17.20:*:*:*:*:node.js:*:*"), response.component!!.cpes)
        // StubServer adds the "SUCCESS" status to every answer it finds.
        assertEquals("SUCCESS", response.status!!.status)
    }

    @Test
    fun componentVulnerabilities() = runBlocking {
        val response = client.vulnerabilities_GetComponentVulnerabilities(log4j)!!
        assertEquals(log4j, response.purl)
        assertEquals(listOf("CVE-2021-44228" to "CRITICAL"), response.vulnerabilities.map { it.id to it.severity })
    }

    @Test
    fun cpesOfTwoComponents() = runBlocking {
        val response = client.vulnerabilities_GetComponentsCpes(
            V2ComponentsRequest(listOf(V2ComponentsRequestComponents(lodash), V2ComponentsRequestComponents(log4j)))
        )!!
        // The stub keeps the request order and drops purls missing from its data, so both purls
        // here must be in that data.
        assertEquals(listOf(lodash, log4j), response.purls.map { it.purl })
        assertEquals(listOf("cpe:2.3:a:apache:log4j:2.14.1:*:*:*:*:*:*:*"), response.purls[1].cpes)
    }

    @Test
    fun unknownPurlGivesNull() = runBlocking {
        assertNull(client.vulnerabilities_GetComponentCpes("pkg:npm/unknown@1.0.0"))
        assertNull(client.vulnerabilities_GetComponentVulnerabilities("pkg:npm/unknown@1.0.0"))
    }

    @Test
    fun missingPurlOrComponentsThrowsRpcStatus() = runBlocking<Unit> {
        // Called without a purl, the request lacks that query key, so the stub answers 400 with
        // code 3 and "purl is required".
        assertEquals("purl is required", assertFailsWith<RpcStatus> { client.vulnerabilities_GetComponentCpes() }.message)
        assertEquals(3, assertFailsWith<RpcStatus> { client.vulnerabilities_GetComponentVulnerabilities() }.code)
        // An empty components list gets a 400 with "components are required".
        assertFailsWith<RpcStatus> { client.vulnerabilities_GetComponentsCpes(V2ComponentsRequest()) }
    }
}

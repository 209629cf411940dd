/*
 * Runs the VulnerableCode v3 client functions against a StubServer. It checks advisory paging and
 * its links, search filtering, retrieval by id, package types and the purl query. The expected
 * counts and ids come from the stub's data file. The next and previous links are built from
 * server.address, so the expected URLs start with it.
 */
package org.fennotra.clients.vulnerablecode.client

import io.ktor.client.plugins.expectSuccess

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertNull

import kotlinx.coroutines.runBlocking

import org.fennotra.clients.vulnerablecode.PackageQuery
import org.fennotra.clients.vulnerablecode.PackageV3
import org.fennotra.example.serviceClient
import org.fennotra.stubs.StubServer
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.TestInstance

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class V3ClientTest {
    private val server = StubServer(0)
    private val client = serviceClient(server.address)

    @AfterAll
    fun stop() {
        client.close()
        server.stop()
    }

    @Test
    fun affectedByAdvisoriesListGivesThePageWithNextAndPrevious() = runBlocking {
        // This matches the route prefix that StubServer puts in front of its page links.
        val list = "${server.address}api/v3/affected-by-advisories/"
        // Three advisories split into pages of one give a page 3 link in next, because 2 × 1 < 3,
        // and a page 1 link in previous, because the page number is above 1.
        val second = client.v3AffectedByAdvisoriesList(page = 2, page_size = 1)
        assertEquals(3, second.count)
        assertEquals(listOf("GHSA-jfh8-c2jp-5v3q"), second.results.map { it.advisory_id })
        assertEquals(listOf("pkg:maven/org.apache.logging.log4j/log4j-core@2.15.0"), second.results[0].fixed_by_packages)
        assertEquals("$list?page=3&page_size=1", second.next)
        assertEquals("$list?page=1&page_size=1", second.previous)
        // Page 1 never has a previous link.
        assertNull(client.v3AffectedByAdvisoriesList(page = 1, page_size = 2).previous)
        // With 2 per page, page 2 holds the last advisory, since 2 × 2 ≥ 3, so next is null. The
        // page is still valid because (2 − 1) × 2 < 3.
        assertNull(client.v3AffectedByAdvisoriesList(page = 2, page_size = 2).next)
    }

    @Test
    fun fixingAdvisoriesListFiltersBySearch() = runBlocking {
        assertEquals(3, client.v3FixingAdvisoriesList().count)
        // The search is case-insensitive and also looks inside arrays, so lower-case text matches
        // an alias.
        assertEquals(listOf("GHSA-jfh8-c2jp-5v3q"), client.v3FixingAdvisoriesList(search = "cve-2021-44228").results.map { it.advisory_id })
        // Upper-case text matches a purl in an advisory's package lists.
        assertEquals(listOf("GHSA-j8r2-6x86-q33q"), client.v3FixingAdvisoriesList(search = "PKG:PYPI").results.map { it.advisory_id })
    }

    @Test
    fun retrievesAnAdvisoryOfEachKind() = runBlocking {
        // Ids are looked up by each advisory's numeric id field. The affected-by route adds
        // fixed_by_packages to what it returns.
        assertEquals(listOf("pkg:npm/lodash@4.17.21"), client.v3AffectedByAdvisoriesRetrieve(1).fixed_by_packages)
        assertEquals(listOf("CVE-2021-44228"), client.v3FixingAdvisoriesRetrieve(2).aliases)
    }

    @Test
    fun unknownIdThrows() = runBlocking<Unit> {
        // The stub answers 404 for an unknown id; the test only requires that the call fails.
        assertFails { client.v3AffectedByAdvisoriesRetrieve(99) }
        assertFails { client.v3FixingAdvisoriesRetrieve(99) }
    }

    @Test
    fun packageTypesRequestSucceeds() = runBlocking {
        // With expectSuccess set, Ktor throws on a non-2xx status, so the test passes only if the
        // answer is 2xx. The body is not checked.
        client.v3PackageTypesRetrieve { expectSuccess = true }
    }

    @Test
    fun packagesCreateGivesTheAdvisoriesOfTheQueriedPurls() = runBlocking {
        // left-pad appears in no advisory, so it is dropped. The other results keep the query's
        // order, each with the advisories that list it as affected or as fixed.
        val packages = client.v3PackagesCreate(PackageQuery(listOf("pkg:npm/lodash@4.17.20", "pkg:npm/lodash@4.17.21", "pkg:npm/left-pad@1.0.0")))
        assertEquals(
            listOf(
                PackageV3("pkg:npm/lodash@4.17.20", affected_by_advisories = listOf("GHSA-35jh-r3h4-6jhm")),
                PackageV3("pkg:npm/lodash@4.17.21", fixing_advisories = listOf("GHSA-35jh-r3h4-6jhm"))
            ),
            packages.results
        )
    }
}

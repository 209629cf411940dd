/*
 * Checks that one page of the GitHub issues query and one page of the releases query decode into
 * their generated Repository classes. It covers null elements inside edge lists, fields missing
 * from the JSON, and the pageInfo cursor that drives paging.
 */
package org.fennotra.clients.github

import kotlin.test.Test
import kotlin.test.assertEquals

import kotlinx.serialization.json.Json

import org.fennotra.clients.github.issuesquery.Repository as IssuesRepository
import org.fennotra.clients.github.releasesquery.Repository as ReleasesRepository

class GithubQueryTest {
    @Test
    fun issuesPageDecodes() {
        val issues = Json.decodeFromString<IssuesRepository>(
            """{"issues": {"edges": [{"node": {"title": "Crash", "url": "https://example.org/1", "bodyText": "It fails",
            "closed": true, "closedAt": "2026-01-03T00:00:00Z", "createdAt": "2026-01-02T00:00:00Z",
            "labels": {"edges": [{"node": {"name": "bug"}}, null]}}}, null], "pageInfo": {"endCursor": "c1", "hasNextPage": true}}}"""
        ).issues

        val issue = issues.edges!![0]!!.node!!
        assertEquals("Crash", issue.title)
        assertEquals("2026-01-03T00:00:00Z", issue.closedAt)
        // lastEditedAt is absent from the JSON and decodes to null.
        assertEquals(null, issue.lastEditedAt)
        assertEquals("bug", issue.labels!!.edges!![0]!!.node!!.name)
        assertEquals(null, issues.edges!![1])
        assertEquals("c1", issues.pageInfo.endCursor)
        assertEquals(true, issues.pageInfo.hasNextPage)
    }

    @Test
    fun releasesPageDecodes() {
        val releases = Json.decodeFromString<ReleasesRepository>(
            """{"releases": {"edges": [{"node": {"url": "https://example.org/r/v1", "tagName": "v1",
            "tagCommit": {"commitUrl": "https://example.org/c/1"}}}], "pageInfo": {"hasNextPage": false}}}"""
        ).releases

        // single() throws unless there is exactly one edge, so this also checks the list length.
        val release = releases.edges!!.single()!!.node!!
        assertEquals("v1", release.tagName)
        assertEquals(null, release.name)
        assertEquals("https://example.org/c/1", release.tagCommit!!.commitUrl)
        assertEquals(false, releases.pageInfo.hasNextPage)
        // A last page omits endCursor, which decodes to null.
        assertEquals(null, releases.pageInfo.endCursor)
    }
}

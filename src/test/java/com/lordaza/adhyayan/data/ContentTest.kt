/*
 * Checks Content.load and the queries on loaded content, using either the shipped assets or small
 * asset folders built in a temporary directory. Built folders always carry the shipped
 * defaults.json, so only the content files differ from the real app's. The shipped content is
 * parsed once and reused by the other data tests through shippedAssets and shippedContent.
 */
package com.lordaza.adhyayan.data

import java.io.File
import java.time.LocalDate
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

internal val shippedAssets = FolderAssets(File("src/main/assets"))
/**
 * Lazy, so the shipped content is parsed once on first use and then shared; null passes no cache
 * folder.
 */
internal val shippedContent by lazy { Content.load(shippedAssets, null) }

class ContentTest {
    @get:Rule val tmp = TemporaryFolder()
    private val c = shippedContent
    /**
     * Writes each path-to-text pair under a new temporary folder, creating parent folders, and
     * returns that folder.
     */
    private fun dir(vararg f: Pair<String, String>) = tmp.newFolder().also { r ->
        f.forEach { (p, t) -> File(r, p).apply { parentFile.mkdirs() }.writeText(t) }
    }
    private fun load(vararg f: Pair<String, String>) =
        Content.load(FolderAssets(dir("defaults.json" to shippedAssets.readText("defaults.json"), *f)), null)
    /**
     * Builds a lessons document from id=title strings, so ls("a=main") gives one lesson with id a
     * and title main.
     */
    private fun ls(vararg l: String) = l.joinToString(",", """{"lessons":[""", "]}") {
        """{"id":"${it.substringBefore('=')}","title":"${it.substringAfter('=')}"}"""
    }

    @Test fun shippedContentLoadsWhole() {
        assertEquals(listOf(12, 34), listOf(c.lessons.size, c.questionCount())) // no question dropped
        assertTrue(c.lessons.all { c.defaults.subject(it.subject) != null })
        assertEquals("2026-09-30 ann-2026-10-cmap", "${c.verifiedThrough} ${c.announcement?.id}")
        assertEquals(setOf("bihar-magadh-to-modern"), c.biharIds)
    }

    /**
     * Main content wins over packs, and earlier packs win over later ones: a stays main, b comes
     * from p1 and not p2, and c comes from p2. A name that climbs out with ../ is skipped even
     * though its target exists, and so is one starting with two dots. The broken and missing packs
     * are skipped without failing the load.
     */
    @Test fun packsAddOnlyNewIdsAndSkipUnsafeOrBrokenFiles() {
        val files = listOf("p1", "broken", "../evil", "..x", "missing", "p2").joinToString(",") { """{"file":"$it.json"}""" }
        val got = load("content/content.json" to ls("a=main"), "content/packs/index.json" to """{"packs":[$files]}""",
            "content/packs/p1.json" to ls("a=p1", "b=p1"), "content/packs/broken.json" to "{",
            "content/evil.json" to ls("e=evil"),
            "content/packs/..x.json" to ls("x=dots"), "content/packs/p2.json" to ls("b=p2", "c=p2"))
        assertEquals(listOf("a=main", "b=p1", "c=p2"), got.lessons.map { "${it.id}=${it.title}" })
    }

    @Test fun cacheUsedOnlyWhenLongerThanTwoBytesAndValidJson() {
        // One cached lesson replaces the shipped twelve, while the two-byte {} and the truncated
        // JSON are ignored and the shipped content is used.
        fun n(cached: String) = Content.load(shippedAssets, dir("content/content.json" to cached)).lessons.size
        assertEquals(listOf(1, 12, 12), listOf(n(ls("x=cached")), n("{}"), n("""{"lessons":[""")))
    }

    @Test fun missingContentThrowsAndAnnouncementNeedsEnabledText() {
        assertThrows(IllegalStateException::class.java) { load() }
        fun ann(a: String) = load("content/content.json" to """{"announcement":$a}""")
        val long = "न".repeat(90)
        // An announcement without an id takes the first 80 characters of its text as the id, so 90
        // characters become 80.
        val x = ann("""{"enabled":true,"text":"$long"}""")
        assertEquals("2026-10-12", x.verifiedThrough)
        assertEquals(long.take(80), x.announcement?.id)
        assertNull(ann("""{"enabled":false,"text":"x"}""").announcement)
        assertNull(ann("""{"enabled":true,"text":" "}""").announcement)
    }

    @Test fun searchRanksTitleMatchesFirstAndTermsSkipDefinitions() {
        fun ids(q: String) = c.searchLessons(q).map { it.id }
        // Surrounding spaces are trimmed, matching ignores case, a date string finds its lesson,
        // and a blank query returns all 12 lessons.
        assertEquals(listOf("ca-2026-national-science-day", "science-vitamins"), ids(" विज्ञान "))
        assertEquals(listOf("polity-fundamental-rights"), ids("HABEAS"))
        assertEquals(listOf("ca-2026-national-science-day"), ids("2026-02-28"))
        assertEquals(12, ids(" ").size)
        // searchTerms matches the English or Hindi term itself, and not words that appear only in
        // a definition.
        assertEquals(listOf("Habeas Corpus"), c.searchTerms("habeas").map { it.en })
        assertEquals(listOf("Repo rate"), c.searchTerms("रेपो").map { it.en })
        assertEquals(0, c.searchTerms("वंशानुगत").size + c.searchTerms(" ").size) // a definition's word; blank
    }

    @Test fun roadmapInterleavesPendingLessonsWithWeeklyRevision() {
        val start = LocalDate.of(2026, 3, 1)
        val user = UserData(completed = listOf("polity-preamble", "math-percentage"))
        // 10 pending over 2 weeks: 1 a day, subjects in defaults order, day 7 a revision task
        val two = Planner.buildRoadmap(c, user, 2, start)
        assertEquals(listOf("history-1857-revolt", "geography-indian-monsoon", "polity-fundamental-rights",
            "economics-inflation-rbi", "science-vitamins", "ca-2026-union-budget-basics", null,
            "bihar-magadh-to-modern", "reasoning-number-series", "history-gandhian-movements",
            "ca-2026-national-science-day"), two.map { it.lesson })
        assertEquals((0L..10L).map { "${start.plusDays(it)}" }, two.map { it.date })
        assertTrue(two.all { it.plan && !it.done } && two.map { it.id }.toSet().size == 11)
        // 7 pending in 1 week: ceil(7/6) = 2 a day
        val one = Planner.buildRoadmap(c, UserData(completed = c.lessons.take(5).map { it.id }), 1, start)
        // Seven pending lessons at two a day make three full days and one day with the one left
        // over.
        assertEquals(listOf(2, 2, 2, 1), one.groupingBy { it.date }.eachCount().values.toList())
        // With nothing pending the roadmap is empty, whatever the number of weeks.
        assertTrue(Planner.buildRoadmap(c, UserData(completed = c.lessons.map { it.id }), 4, start).isEmpty())
    }
}

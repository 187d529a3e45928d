/*
 * Tests the standalone parsers: the PYQ banks, the Cmap meta, subject and article files with their
 * SVG maps, MapSvg, and SyncMeta. Shipped files are checked for exact counts and for agreement
 * between files. Hand-written JSON and SVG show which malformed parts are dropped or defaulted
 * instead of failing.
 */
package com.lordaza.adhyayan.data

import org.junit.Assert.*
import org.junit.Test

class ParsersTest {
    private fun text(path: String) = shippedAssets.readText(path)

    @Test fun pyqParseReadsShippedBanksAndDropsUnusableItems() {
        val sets = PyqKinds.all.map { PyqKinds.parse(it, text(PyqKinds.file(it))) }
        assertEquals(listOf(8, 4, 5), sets.map { it.items.size })
        assertEquals(listOf("gs25-3"), sets[0].items.filter { it.provisional }.map { it.id })
        val m = sets[2].items[0]
        assertEquals(listOf("gs1", 10, 150, 2025), listOf(m.paper, m.marks, m.words, m.year))
        // Five items: one without an id, one with a single option, one whose answer 2 lies outside
        // its two options, one without an answer, and one whose answer is the string "1".
        val bad = """{"items":[{"o":["a","b"],"a":0},{"id":"one","o":["a"],"a":0},
            {"id":"range","o":["a","b"],"a":2},{"id":"none","o":["a","b"]},{"id":"ok","o":["a","b"],"a":"1"}]}"""
        // GS keeps only ok, so a numeric string answer is accepted. Mains drops only the item
        // without an id, because it does not check options or answers.
        assertEquals(listOf("ok"), PyqKinds.parse(PyqKinds.GS, bad).items.map { it.id })
        assertEquals(listOf("one", "range", "none", "ok"), PyqKinds.parse(PyqKinds.MAINS, bad).items.map { it.id })
    }

    @Test fun cmapParsersReadShippedBookConsistentWithMetaAndMaps() {
        val meta = Cmap.parseMeta(text("cmap/meta.json"))
        assertEquals(listOf("polity", "geography"), meta.map { it.id })
        for (m in meta) {
            val s = Cmap.parseSubject(text(Cmap.fileFor(m.id)))
            val ch = s.chapters
            // For each subject the meta's chapter count equals the sum of its collection sizes,
            // and its topic, question and map counts match the subject file, where a map is a
            // chapter with a figure.
            assertEquals(m.chapters, m.collections.sumOf { it.second })
            assertEquals(listOf(m.id, m.chapters, m.topics, m.questions, m.maps), listOf(s.id, ch.size,
                ch.sumOf { it.topics.size }, ch.sumOf { it.questions.size }, ch.count { it.figure.isNotEmpty() }))
            for (c in ch.filter { it.figure.isNotEmpty() }) {
                // Every figure's SVG must parse, with one pin for each chapter location.
                val g = MapSvg.parse(text("cmap/maps/${c.figure}.svg"))!!
                assertTrue(g.shapes.isNotEmpty() && g.pins.size == c.locations.size)
            }
        }
        val (c1, c2) = Cmap.parseSubject(text("cmap/polity.json")).chapters
        assertEquals(listOf(4, 3, 1, 1, 1, 3), listOf(c1.steps, c1.timeline, c1.events, c1.refs, c1.comparison, c1.mainsKeywords).map { it.size })
        assertEquals(listOf(85.33, 23.34), c2.locations[0].let { listOf(it.lon, it.lat) })
        assertEquals(listOf(2, 7, 12), listOf(c2.number, c2.pageFrom, c2.pageTo))
        val book = Cmap.parseArticles(text("cmap/polity-articles.json"))
        assertEquals(listOf(10, 3), listOf(book.articles.size, book.parts.size))
        assertEquals(listOf("1", "भाग I", 1), book.articles[0].let { listOf(it.id, it.part, it.page) })
    }

    @Test fun cmapSubjectToleratesMissingParts() {
        val (a, b) = Cmap.parseSubject("""{"chapters":[{"pages":["12","x",15],
            "map":{"locations":[{"name":"p","longitude":80.5}]}},{}]}""").chapters
        // Numeric strings in pages are read and the non-number is skipped, and a chapter without
        // pages gets 0 to 0.
        assertEquals(listOf(12, 15, 0, 0), listOf(a.pageFrom, a.pageTo, b.pageFrom, b.pageTo))
        // A missing latitude becomes 0.0 and the missing fourth field becomes an empty string.
        assertEquals(CmapLocation("p", 80.5, 0.0, ""), a.locations.single())
        assertTrue(b.mainsQuestion.isEmpty() && b.locations.isEmpty() && b.comparison.isEmpty())
    }

    @Test fun mapSvgPrefersDataFSkipsIncompleteTagsAndRejectsNonMaps() {
        val g = MapSvg.parse("""<svg viewBox="0 0 9 9" data-f="1 2 30 40" data-p="10,20;30;"><path d="M0 0"
            fill-rule="evenodd" stroke="#f00"/><path class="x"/><text x="5" y="6"> सागर </text><text x="a" y="1">no</text></svg>""")!!
        // data-f overrides the viewBox, and of the pins in data-p only the complete pair 10,20
        // survives.
        assertEquals(listOf(1f, 2f, 30f, 40f), listOf(g.x, g.y, g.w, g.h))
        assertEquals(listOf(10f to 20f), g.pins)
        // The path without d is skipped. The kept path gets class l when none is given, keeps its
        // stroke, and reads evenodd as true.
        assertEquals(listOf("l", "#f00", true), g.shapes.single().let { listOf(it.cls, it.stroke, it.evenOdd) })
        assertEquals(listOf("सागर", 5f, 6f), g.seaLabels.single().let { listOf(it.text, it.x, it.y) })
        // A root other than svg, or a viewBox without four numbers, gives null.
        assertNull(MapSvg.parse("<g/>"))
        assertNull(MapSvg.parse("""<svg viewBox="0 0 9">"""))
    }

    @Test fun syncMetaRoundTripsAndFallsBackToDefault() {
        val m = SyncMeta(3, 7, true, 1_760_000_000_123, true)
        assertEquals(m, SyncMeta.parse(m.toJson()))
        // A fractional at is truncated, so 12.7 becomes 12. Null, empty, broken and non-object
        // input all give the default.
        assertEquals(12L, SyncMeta.parse("""{"at":12.7}""").at)
        listOf(null, "", "{bad", "[1]").forEach { assertEquals(SyncMeta(), SyncMeta.parse(it)) }
    }
}

/*
 * Turns bundled JSON text into model objects: a list of subject summaries, a full subject with its
 * chapters, and an article book. Each parse method reads the text into a JSON tree and casts the
 * root to JsonObject. It then maps named arrays of child objects into the matching data classes,
 * falling back to empty lists, 0 or "" where an optional block is missing.
 */
package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Parser for the bundled CMaP study book. Pure kotlinx-serialization
 * `JsonElement` tree-walk.
 *
 * `fileFor(subjectId)` maps "polity" → "cmap/polity.json".
 */
object Cmap {

    fun parseMeta(text: String): List<CmapSubjectMeta> {
        // The unchecked cast throws ClassCastException if the top-level JSON value is not an
        // object; the same holds in the other parse methods.
        val root = parseJson(text) as JsonObject
        // Subjects keep their input order, and each subject's collections become title-to-count
        // pairs.
        return objs(arr(root, "subjects")).map { o ->
            CmapSubjectMeta(
                id = s(o, "id"),
                hi = s(o, "hi"),
                en = s(o, "en"),
                chapters = i(o, "chapters"),
                topics = i(o, "topics"),
                questions = i(o, "questions"),
                maps = i(o, "maps"),
                articles = i(o, "articles"),
                collections = objs(arr(o, "collections")).map { s(it, "title") to i(it, "n") }
            )
        }
    }

    fun parseSubject(text: String): CmapSubject {
        val root = parseJson(text) as JsonObject
        val chapters = objs(arr(root, "chapters")).map { c ->
            val map = obj(c, "map")
            // Entries that are not primitives, JSON nulls, and strings that are not integers are
            // dropped; for example ["12", "x", 15] gives [12, 15]. The first and last survivors
            // become pageFrom and pageTo without sorting, and an empty result gives 0 for both.
            val pages = arr(c, "pages").mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.toIntOrNull() }
            CmapChapter(
                seq = i(c, "seq"),
                number = i(c, "chapter_number"),
                title = s(c, "title"),
                coreConcept = s(c, "core_concept"),
                intro = s(c, "introduction"),
                collection = s(c, "collection"),
                period = s(c, "period"),
                topics = objs(arr(c, "topics")).map { CmapTopic(s(it, "title"), sl(it, "points")) },
                keyFacts = sl(c, "key_facts"),
                questions = objs(arr(c, "questions")).map { CmapQA(s(it, "question"), s(it, "answer")) },
                figure = s(c, "figure"),
                locations = map
                    ?.let { arr(it, "locations") }?.let { objs(it) }
                    ?.map {
                        // A missing coordinate becomes 0.0; longitude is passed before latitude.
                        CmapLocation(
                            s(it, "name"),
                            dbl(it, "longitude") ?: 0.0,
                            dbl(it, "latitude") ?: 0.0,
                            s(it, "description")
                        )
                    }
                    ?: emptyList(),
                timeline = objs(arr(c, "timeline")).map { CmapTimeline(s(it, "date_or_period"), s(it, "event")) },
                events = objs(arr(c, "current_affairs_events")).map {
                    CmapEvent(s(it, "date"), s(it, "title"), s(it, "status"), s(it, "description"), s(it, "reference_id"))
                },
                refs = objs(arr(c, "references")).map {
                    CmapRef(s(it, "reference_id"), s(it, "title"), s(it, "url"), s(it, "description"))
                },
                comparison = obj(c, "comparison_table")
                    ?.let { arr(it, "rows") }?.let { objs(it) }
                    ?.map { CmapRow(s(it, "term"), s(it, "meaning"), s(it, "caution")) }
                    ?: emptyList(),
                steps = sl(c, "process_steps"),
                mainsQuestion = obj(c, "mains_practice")?.let { s(it, "question") } ?: "",
                mainsKeywords = obj(c, "mains_practice")?.let { sl(it, "answer_keywords") } ?: emptyList(),
                pageFrom = pages.firstOrNull() ?: 0,
                pageTo = pages.lastOrNull() ?: 0
            )
        }
        // Unlike parseMeta, collections here pair each id with its title.
        return CmapSubject(
            id = s(root, "id"),
            hi = s(root, "hi"),
            en = s(root, "en"),
            policy = s(root, "policy"),
            collections = objs(arr(root, "collections")).map { s(it, "id") to s(it, "title") },
            chapters = chapters
        )
    }

    fun parseArticles(text: String): ArticleBook {
        val root = parseJson(text) as JsonObject
        return ArticleBook(
            parts = objs(arr(root, "parts")).map { s(it, "id") to s(it, "t") },
            articles = objs(arr(root, "articles")).map {
                // Arguments are positional, so this key order must match Article's constructor
                // order.
                Article(s(it, "id"), s(it, "part"), s(it, "t"), s(it, "s"),
                    sl(it, "p"), s(it, "d"), s(it, "u"), i(it, "pg"))
            },
            note = s(root, "note")
        )
    }

    /** The bundled asset file for a subject id. */
    fun fileFor(subjectId: String) = "cmap/$subjectId.json"
}

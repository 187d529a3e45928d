/*
 * Holds one study lesson as an immutable record and turns it into a single block of plain text.
 * The companion's fromJson builds a Lesson from a JsonObject through helper accessors. It drops
 * malformed questions and takes two focus lists from a nested examFocus object. plainText then
 * walks the decoded fields in a fixed order, so its output reflects only what fromJson kept.
 */
package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * focusPrelims and focusMains come from the nested examFocus object, not from top-level keys;
 * every other list keeps the order it had in the source.
 */
data class Lesson(
    val id: String,
    val subject: String,
    val category: String,
    val title: String,
    val englishTitle: String,
    val level: String,
    val exams: List<String>,
    val intro: String,
    val sections: List<Section>,
    val facts: List<String>,
    val questions: List<Question>,
    val mains: List<String>,
    val mainsOutline: List<List<String>>,
    val sources: List<SourceLink>,
    val tags: List<String>,
    val objectives: List<String>,
    val keyTerms: List<KeyTerm>,
    val mistakes: List<Mistake>,
    val focusPrelims: List<String>,
    val focusMains: List<String>,
    val summary: List<String>,
    val timeline: List<TimelineEntry>,
    val tables: List<TableData>,
    val date: String,
    val status: String,
    val verifiedOn: String
) {
    /**
     * Joined plain text of every textual field, each non-empty value followed by a space.
     */
    fun plainText(): String {
        // 4096 is only an initial capacity, and the builder grows past it for long lessons.
        val b = StringBuilder(4096)
        // Null and empty values are skipped, so blank fields add no extra spaces; for example,
        // title "A" with an empty intro yields "A ", which keeps a trailing space.
        fun add(s: String?) { if (!s.isNullOrEmpty()) b.append(s).append(' ') }
        add(title); add(englishTitle); add(intro)
        objectives.forEach(::add)
        // Within each section the title comes first, then its paragraphs, then its bullets.
        sections.forEach { s -> add(s.title); s.paragraphs.forEach(::add); s.bullets.forEach(::add) }
        facts.forEach(::add); tags.forEach(::add); mains.forEach(::add); summary.forEach(::add)
        keyTerms.forEach { k -> add(k.term); add(k.en); add(k.def) }
        mistakes.forEach { m -> add(m.wrong); add(m.right) }
        timeline.forEach { t -> add(t.year); add(t.event) }
        // The answer index is not added, and neither are exams, sources, focus lists,
        // mainsOutline, date, status or level.
        questions.forEach { qq -> add(qq.q); qq.options.forEach(::add); add(qq.explanation) }
        // Headers are added before the rows, and rows are flattened cell by cell in row order.
        tables.forEach { tb -> add(tb.title); tb.headers.forEach(::add); tb.rows.forEach { r -> r.forEach(::add) } }
        return b.toString()
    }

    companion object {
        /**
         * Decodes a lesson from its JsonObject. Returns null when the id is empty; questions with
         * fewer than two options or an out-of-range answer are skipped.
         */
        fun fromJson(o: JsonObject): Lesson? {
            // ifEmpty is inline, so this return leaves fromJson itself and gives null before any
            // other field is read.
            val id = o.s("id").ifEmpty { return null }
            // For mainsOutline, an array element keeps only its non-null primitive contents, a
            // bare primitive becomes a one-item list, and anything else becomes an empty list, so
            // the outline keeps one entry per source element.
            return Lesson(
                id = id,
                subject = o.s("subject"),
                category = o.s("category"),
                title = o.s("title"),
                englishTitle = o.s("englishTitle"),
                level = o.s("level"),
                exams = o.sl("exams"),
                intro = o.s("intro"),
                sections = o.arr("sections").objs().map {
                    Section(
                        title = it.s("title"),
                        paragraphs = it.sl("paragraphs"),
                        bullets = it.sl("bullets"),
                        deep = it.bool("deep")
                    )
                },
                facts = o.sl("facts"),
                questions = o.arr("questions").objs().mapNotNull {
                    val opts = it.sl("options")
                    // The -1 fallback always lies outside opts.indices.
                    val ans = it.i("answer", -1)
                    // For example, with options ["a","b","c"] the valid indices are 0..2, so
                    // answer 3 or -1 gives null, which mapNotNull drops, while answer 2 is kept.
                    if (opts.size < 2 || ans !in opts.indices) null
                    else Question(it.s("q"), opts, ans, it.s("explanation"))
                },
                mains = o.sl("mains"),
                mainsOutline = o.arr("mainsOutline").map { el ->
                    when (el) {
                        is JsonArray -> el.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                        is JsonPrimitive -> listOfNotNull(el.contentOrNull)
                        else -> emptyList()
                    }
                },
                sources = o.arr("sources").objs().map { SourceLink(it.s("name"), it.s("url")) },
                tags = o.sl("tags"),
                objectives = o.sl("objectives"),
                keyTerms = o.arr("keyTerms").objs().map { KeyTerm(it.s("term"), it.s("en"), it.s("def")) },
                mistakes = o.arr("mistakes").objs().map { Mistake(it.s("wrong"), it.s("right")) },
                focusPrelims = o.obj("examFocus")?.sl("prelims").orEmpty(),
                focusMains = o.obj("examFocus")?.sl("mains").orEmpty(),
                summary = o.sl("summary"),
                timeline = o.arr("timeline").objs()
                    .map { TimelineEntry(it.s("year"), it.dbl("y"), it.s("event")) },
                tables = o.arr("tables").objs()
                    .map { TableData(it.s("title"), it.sl("headers"), it.arr("rows").map { r -> r.asStringList() }) },
                date = o.s("date"),
                status = o.s("status"),
                verifiedOn = o.s("verifiedOn")
            )
        }
    }
}

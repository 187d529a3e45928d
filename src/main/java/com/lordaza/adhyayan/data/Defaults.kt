/*
 * Builds default content from one JSON text: subjects, exams with stages, source entries, theme
 * presets and named tone palettes. fromJson reads each top-level section separately, turning
 * colour strings into ARGB ints and dropping malformed array entries rather than failing.
 */
package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

data class Defaults(
    val subjects: List<Subject>,
    val exams: List<Exam>,
    val sources: List<SourceEntry>,
    val presets: List<ThemePreset>,
    val tones: Map<String, ToneColors>,
) {
    /**
     * Linear search that returns the first subject with this id, or null; if ids repeat, the
     * earliest entry wins.
     */
    fun subject(id: String) = subjects.firstOrNull { it.id == id }

    companion object {
        fun fromJson(text: String): Defaults {
            // The cast throws if the top-level value is not a JSON object, so such text fails here
            // instead of giving empty defaults.
            val root = parseJson(text) as JsonObject
            val subjects = root.arr("subjects").objs().map {
                // An empty tint falls back to "#eeeeee" before conversion; color has no such
                // fallback.
                Subject(
                    id = it.s("id"), hi = it.s("hi"), en = it.s("en"), desc = it.s("desc"),
                    color = hexToArgb(it.s("color")), tint = hexToArgb(it.s("tint").ifEmpty { "#eeeeee" }),
                    apt = it.bool("apt"),
                )
            }
            // kv rows keep only their first two strings and shorter rows are dropped, so
            // ["Mode","Online","x"] becomes "Mode" to "Online".
            val exams = root.arr("exams").objs().map { e ->
                Exam(
                    id = e.s("id"), name = e.s("name"), full = e.s("full"),
                    url = e.s("url"), tagline = e.s("tagline"),
                    kv = e.arr("kv").mapNotNull { (it as? JsonArray)?.asStringList() }
                        .filter { it.size >= 2 }.map { it[0] to it[1] },
                    stages = e.arr("stages").objs().map { st ->
                        ExamStage(
                            name = st.s("name"), note = st.s("note"),
                            headers = st.sl("headers"),
                            rows = st.arr("rows").map { it.asStringList() },
                        )
                    },
                    strategy = e.sl("strategy"),
                    mapping = e.arr("mapping").mapNotNull { el ->
                        val a = el as? JsonArray ?: return@mapNotNull null
                        // A mapping entry is dropped unless it is an array whose first element is
                        // a primitive with content.
                        val key = (a.getOrNull(0) as? JsonPrimitive)?.contentOrNull
                            ?: return@mapNotNull null
                        // A missing or non-array second element gives an empty list, and the key
                        // is kept.
                        key to (a.getOrNull(1) as? JsonArray)?.asStringList().orEmpty()
                    },
                )
            }
            val sources = root.arr("sources").mapNotNull { el ->
                el.asStringList().takeIf { it.size >= 2 }?.let {
                    // A third string is optional, so ["A","B"] gives SourceEntry("A","B","").
                    SourceEntry(it[0], it[1], it.getOrElse(2) { "" })
                }
            }
            val presets = root.arr("presets").objs().map {
                ThemePreset(
                    id = it.s("id"), name = it.s("name"),
                    brand = hexToArgb(it.s("brand")), accent = hexToArgb(it.s("accent")),
                    hero = hexToArgb(it.s("hero")), hl = hexToArgb(it.s("hl")), tone = it.s("tone"),
                )
            }

            // Primitive entries with content are parsed as hex colours; everything else is skipped.
            fun colors(a: JsonArray?): List<Int> =
                a?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }?.map { hexToArgb(it) } ?: emptyList()

            // With no tones object the map is empty; tone values that are not objects are skipped.
            val tones = root.obj("tones")?.mapNotNull { (name, v) ->
                val t = v as? JsonObject ?: return@mapNotNull null
                name to ToneColors(
                    light = colors(t["light"] as? JsonArray),
                    dark = colors(t["dark"] as? JsonArray),
                )
            }?.toMap(HashMap()).orEmpty()
            return Defaults(subjects, exams, sources, presets, tones)
        }
    }
}

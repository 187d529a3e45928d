package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonObject

/** PYQ kinds — the three prebuilt bank files. */
object PyqKinds {
    const val GS = "gs"
    const val CSAT = "csat"
    const val MAINS = "mains"

    val all = listOf(GS, CSAT, MAINS)

    /**
     * Any kind other than gs or csat loads the mains file.
     */
    fun file(kind: String) =
        if (kind == GS) "pyq/prelims-gs.json" else if (kind == CSAT) "pyq/prelims-csat.json" else "pyq/mains.json"

    /** Static mains paper label. */
    val paperHi = mapOf("gs1" to "GS-1", "gs2" to "GS-2", "gs3" to "GS-3", "gs4" to "GS-4 (नीतिशास्त्र)", "essay" to "निबंध")

    /** Subject id → Hindi via defaults; 'ethics' and 'misc' get fixed labels,
     *  unknown ids fall back to the id itself. */
    fun subjectLabel(id: String, defaults: Defaults): String = when (id) {
        "ethics" -> "नीतिशास्त्र"
        "misc" -> "विविध"
        else -> defaults.subject(id)?.hi ?: id
    }

    /** Parse one PYQ file → [PyqSet]. Items without an id, or (for prelims)
     *  with fewer than two options or an out-of-range answer index, are dropped. */
    fun parse(kind: String, text: String): PyqSet {
        // A root that is not a JSON object makes this cast throw.
        val root = parseJson(text) as JsonObject
        val items = root.arr("items").objs().mapNotNull { r ->
            val id = r.s("id")
            if (id.isEmpty()) return@mapNotNull null
            val options = r.sl("o")
            // The -1 default makes a prelims item with no answer fail the range check; mains items
            // skip this check.
            if (kind != MAINS && (options.size < 2 || r.i("a", -1) !in options.indices)) return@mapNotNull null
            PyqItem(
                id = id, year = r.i("y"), subject = r.s("s"), topic = r.s("t"),
                question = r.s("q"), options = options, answer = r.i("a", 0),
                explanation = r.s("x"), provisional = r.s("st") == "provisional",
                paper = r.s("p"), marks = r.i("m"), words = r.i("w"),
                frame = r.sl("f"), keywords = r.sl("k"),
            )
        }
        return PyqSet(kind, root.s("title"), root.s("note"), items)
    }
}

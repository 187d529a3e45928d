package com.lordaza.adhyayan.data

import java.text.Collator
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.json.JsonObject

/**
 * पूरा ज्ञान-बेस — content.json + ऐप-पैक।
 *
 * ऐप-पैक `content/packs/index.json` से पढे जाते हैं; content.json में पहले से मौजूद
 * lesson id वाले लेख छोड दिए जाते हैं।
 */
class Content(
    /** सभी लेख (content.json + ऐप-पैक)। */
    val lessons: List<Lesson>,
    val verifiedThrough: String,
    /** लाइव नोटिस (announcement ब्लॉक); null ⇒ नहीं दिखाना। */
    val announcement: Announcement?,
    val defaults: Defaults,
) {
    val byId: Map<String, Lesson> = lessons.associateBy { it.id }
    val bySubject: Map<String, List<Lesson>> = lessons.groupBy { it.subject }
    private val searchText: Map<String, String> =
        lessons.associate { it.id to (it.plainText() + " " + it.date).lowercase() }
    private val wordCounts = HashMap<String, Int>()

    /** बिहार-विशेष लेख — श्रेणी, id या टैग से पहचाने गए। */
    val biharIds: Set<String> = lessons.filter {
        it.category == "बिहार विशेष" || it.id.contains("bihar") || it.tags.any { t -> "बिहार" in t }
    }.map { it.id }.toSet()

    /** सब लेखों के मुख्य शब्द — शब्दावली के लिए, हिंदी अक्षरक्रम से। */
    val terms: List<TermEntry> = run {
        // The Hindi collator orders terms by locale rules instead of raw code points.
        val collator = Collator.getInstance(Locale("hi", "IN"))
        lessons
            .flatMap { l ->
                l.keyTerms.map { k ->
                    TermEntry(
                        k.term, k.en, k.def,
                        l.id, l.title, l.subject,
                        k.term.trim().ifEmpty { "?" }.substring(0, 1).uppercase(),
                    )
                }
            }
            .sortedWith { a, b -> collator.compare(a.term, b.term) }
    }

    // ── पहुँच ──
    val subjects: List<Subject> get() = defaults.subjects
    val exams: List<Exam> get() = defaults.exams
    /**
     * Unknown ids fall back to the first subject, which throws if the subject list is empty.
     */
    fun subject(id: String): Subject = defaults.subject(id) ?: defaults.subjects.first()
    fun isApt(id: String): Boolean = defaults.subject(id)?.apt == true

    fun lessonsOf(subjectId: String): List<Lesson> = bySubject[subjectId] ?: emptyList()
    fun biharLessons(): List<Lesson> = lessons.filter { it.id in biharIds }
    fun currentAffairs(): List<Lesson> = lessonsOf("current").sortedByDescending { it.date }

    // ── खोज — शीर्षक-मैच पहले, फिर बाकी मैच ──
    fun searchLessons(query: String, within: List<Lesson> = lessons): List<Lesson> {
        val q = query.trim().lowercase()
        if (q.isEmpty()) return within
        return within.filter { searchText[it.id]?.contains(q) == true }
            .sortedByDescending { l -> if (l.title.lowercase().contains(q)) 1 else 0 }
    }

    fun searchTerms(query: String): List<TermEntry> {
        val q = query.trim().lowercase()
        // A blank query returns no terms, whereas searchLessons returns everything.
        if (q.isEmpty()) return emptyList()
        return terms.filter { "${it.term} ${it.en}".lowercase().contains(q) }
    }

    /** मैच के आसपास कुछ शब्द दिखाओ */
    fun snippet(l: Lesson, query: String): String {
        val q = query.trim().lowercase()
        val flat = l.plainText()
        val i = flat.lowercase().indexOf(q)
        if (i < 0) return ""
        // For example, a match at index 120 with a 5-character query takes characters 70 through
        // 195.
        val start = max(0, i - 50)
        val end = min(flat.length, i + q.length + 70)
        return (if (start > 0) "…" else "") + flat.substring(start, end) + "…"
    }

    // ── अवधि व आँकडे ──
    fun words(l: Lesson): Int = wordCounts.getOrPut(l.id) { l.plainText().split(Regex("\\s+")).size }
    /**
     * Reading time rounds up at 130 words a minute with a floor of 4. For example, 520 words gives
     * 4 and 600 words gives 5.
     */
    fun minutes(l: Lesson): Int = max(4, ceil(words(l) / 130.0).toInt())

    fun questionCount(subjectId: String? = null): Int =
        (if (subjectId == null) lessons else lessonsOf(subjectId)).sumOf { it.questions.size }

    fun categories(subjectId: String): List<String> = lessonsOf(subjectId).map { it.category }.distinct()
    fun examLessonCount(e: Exam): Int {
        val v = when (e.id) { "rrb" -> "railway"; "pcs" -> "statepcs"; else -> e.id }
        // Lesson exam tags are lowercased and stripped of spaces, so "Railway" counts for the rrb
        // exam.
        return lessons.count { l -> l.exams.any { it.lowercase().replace(" ", "") == v } }
    }

    // ── लोडिंग ──

    companion object {
        /**
         * कैश की फ़ाइल पहले पढो (अगर वह वैध JSON हो), वरना बिल्ट-इन assets।
         *
         * @param assets बिल्ट-इन assets (बेसलाइन).
         * @param cacheDir पहले देखी जाने वाली कैश डायरेक्टरी; null हो तो सिर्फ assets.
         */
        fun load(assets: AssetSource, cacheDir: java.io.File?): Content {
            val defaults = Defaults.fromJson(assets.readText("defaults.json"))
            val text = readPreferCache(assets, cacheDir, "content/content.json")
                ?: throw IllegalStateException("content.json नहीं मिली")
            // A root that is not a JSON object throws here.
            val root = parseJson(text) as JsonObject

            val lessons = objs(arr(root, "lessons"))
                .mapNotNull { Lesson.fromJson(it) }
                .toMutableList()
            val ids = lessons.map { it.id }.toHashSet()

            // ऐप-पैक की सूची content/packs/index.json से; खाली, '/' या '..' वाले नाम छोडे जाते हैं।
            val packFiles = mutableListOf<String>()
            readPreferCache(assets, cacheDir, "content/packs/index.json")?.let { idxTxt ->
                (parseJson(idxTxt) as? JsonObject)?.let { idx ->
                    arr(idx, "packs")?.let { packs ->
                        objs(packs).forEach { p ->
                            val f = s(p, "file")
                            // Only bare file names are accepted, so a pack entry can never reach
                            // outside content/packs/.
                            if (f.isNotEmpty() && "/" !in f && ".." !in f) packFiles += f
                        }
                    }
                }
            }
            // हर पैक के लेख — पहले से मौजूद id छोडे जाते हैं, टूटा पैक चुपचाप छोडा जाता है।
            for (f in packFiles) {
                val txt = readPreferCache(assets, cacheDir, "content/packs/$f") ?: continue
                // A pack that fails to parse or load is skipped, unlike content.json, whose
                // failure aborts the whole load.
                try {
                    (parseJson(txt) as? JsonObject)?.let { pack ->
                        arr(pack, "lessons")?.let { ls ->
                            objs(ls).forEach { o ->
                                val l = Lesson.fromJson(o)
                                // ids.add is false for an id already seen, so content.json wins
                                // over packs, and an earlier pack wins over a later one.
                                if (l != null && ids.add(l.id)) lessons += l
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            val vt = s(root, "verifiedThrough").ifEmpty { "2026-10-12" }
            // लाइव नोटिस — सिर्फ enabled और खाली-नहीं text वाला ब्लॉक लिया जाता है।
            val annObj = obj(root, "announcement")
            val announcement = if (annObj != null && bool(annObj, "enabled") && s(annObj, "text").isNotBlank()) {
                // Without an id, the first 80 characters of the text serve as the notice's
                // identity.
                val aid = s(annObj, "id").ifEmpty { s(annObj, "text").take(80) }
                Announcement(
                    aid, s(annObj, "text"), s(annObj, "style"),
                    s(annObj, "link"), s(annObj, "linkText"),
                )
            } else null
        return Content(lessons, vt, announcement, defaults)
    }

        /** कैश की फ़ाइल लो जब वह वैध JSON हो — वरना बिल्ट-इन इस्तेमाल करो (अधूरे डाउनलोड से क्रैश नहीं) */
        private fun readPreferCache(assets: AssetSource, cacheDir: java.io.File?, path: String): String? {
            if (cacheDir != null) {
                val f = java.io.File(cacheDir, path)
                // Files of two bytes or fewer are skipped without parsing, so an empty or
                // near-empty cached file falls through to the assets.
                if (f.isFile && f.length() > 2) {
                    try {
                        val txt = f.readText(Charsets.UTF_8)
                        // The parse result is discarded. It only proves the cached text is valid
                        // JSON before it replaces the built-in copy.
                        parseJson(txt) // पहले जाँचो — टूटी फ़ाइल हो तो बिल्ट-इन पर लौटो
                        return txt
                    } catch (e: Exception) {
                    }
                }
            }
            return if (assets.exists(path)) assets.readText(path) else null
        }
    }
}

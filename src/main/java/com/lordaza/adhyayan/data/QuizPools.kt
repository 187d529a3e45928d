/*
 * Builds QuizSession objects either from lesson questions chosen by a pool id or from a given list
 * of PyqItem entries. poolFor flattens each lesson's questions into QuizQuestion values keyed
 * "lessonId:index" and then filters them by id. start shuffles that pool, keeps up to count
 * questions and sets the timer per question. fromPyq converts the PYQ items directly, with fixed
 * one-third negative marking.
 */
package com.lordaza.adhyayan.data

import java.util.Random

object QuizPools {
    private fun allQuestions(c: Content): List<QuizQuestion> =
        c.lessons.flatMap { l ->
            l.questions.mapIndexed { i, q ->
                QuizQuestion("${l.id}:$i", q.q, q.options, q.answer, q.explanation, l.subject, l.id)
            }
        }

    fun poolFor(id: String, c: Content, user: UserData): List<QuizQuestion> {
        val all = allQuestions(c)
        return when (id) {
            "all" -> all.filter { !c.isApt(it.subject) }
            "apt" -> all.filter { c.isApt(it.subject) }
            "bihar" -> all.filter { it.lessonId in c.biharIds }
            "wrong" -> {
                // Attempts are read in list order, so a later response overwrites an earlier one
                // for the same key. Only questions whose last answered response was wrong stay in
                // the pool, and skipped responses leave the entry unchanged.
                val byKey = HashMap<String, Boolean>()
                for (a in user.attempts) for (r in a.responses)
                    if (r.selected != null) byKey[r.key] = (r.selected == r.answer)
                all.filter { byKey[it.key] == false }
            }
            else -> all.filter { it.subject == id }
        }
    }

    fun titleFor(id: String, c: Content): String = when (id) {
        "all" -> "मिश्रित सामान्य अध्ययन"
        "apt" -> "मिश्रित अभिक्षमता"
        "bihar" -> "बिहार विशेष"
        "wrong" -> "गलत प्रश्नों का दोहराव"
        else -> c.subject(id).hi
    }

    fun start(id: String, c: Content, user: UserData, count: Int, negative: Double, secondsPerQuestion: Int, random: Random = Random()): QuizSession? {
        val pool = poolFor(id, c, user)
        if (pool.isEmpty()) return null
        // If count is larger than the pool, the whole pool is used and the timer shrinks to match.
        // For example, 8 questions at 60 seconds give 480.
        val pick = pool.shuffled(random).take(count)
        return QuizSession(titleFor(id, c), pick, negative, 1.0, pick.size * secondsPerQuestion)
    }

    /** जनरेट टेस्ट: चयनित PYQ से परीक्षा जैसा सत्र। */
    fun fromPyq(kind: String, items: List<PyqItem>, name: String, shuffle: Boolean, count: Int?, minutes: Int?, random: Random = Random()): QuizSession? {
        if (items.isEmpty()) return null
        val ordered = if (shuffle) items.shuffled(random) else items
        val take = if (count != null) ordered.take(count) else ordered
        val qs = take.map {
            QuizQuestion("pyq:${it.id}", it.question, it.options, it.answer, it.explanation, it.subject.ifEmpty { "misc" }, null)
        }
        val negative = 1.0 / 3.0
        val marksPerQuestion = if (kind == PyqKinds.CSAT) 2.5 else 2.0 // अंक (CSAT marks=2.5)
        // Without minutes, the session allows 72 seconds per question, so 50 questions give 3600
        // seconds.
        val sessionSeconds = minutes?.times(60) ?: (qs.size * 72)
        return QuizSession(name, qs, negative, marksPerQuestion, sessionSeconds)
    }
}

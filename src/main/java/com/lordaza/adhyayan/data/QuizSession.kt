/*
 * Holds one quiz run and scores it. The answers array starts as all -1 and is filled by index as
 * the user picks options. result() walks questions and answers in parallel to tally correct, wrong
 * and per-subject counts, then derives the scores. toAttempt() calls result() and pairs each
 * question key with its selection to build a stored record. Elapsed seconds come from startedAtMs
 * at the moment of each call.
 */
package com.lordaza.adhyayan.data

/**
 * Live quiz state: navigation, skip-tracking, the answer grid and timer basis.
 * This class only models the data.
 */
class QuizSession(
    val name: String,
    val questions: List<QuizQuestion>,
    val negative: Double,
    val scale: Double,
    val totalSeconds: Int,
    val startedAtMs: Long = System.currentTimeMillis(),
) {
    /** selected option index per question, -1 = skipped/unanswered */
    val answers: IntArray = IntArray(questions.size) { -1 }
    var index: Int = 0
    var finished: Boolean = false

    /**
     * Only indices of 0 or more count, so -1 entries are treated as unanswered.
     */
    val answeredCount: Int get() = answers.count { it >= 0 }

    fun result(): QuizResult {
        val bySub = linkedMapOf<String, IntArray>() // [correct, total]
        var correct = 0
        var wrong = 0
        questions.forEachIndexed { i, q ->
            val g = answers[i]
            // A linked map keeps subjects in the order they first appear in the questions.
            val stats = bySub.getOrPut(q.subject) { intArrayOf(0, 0) }
            stats[1]++
            when {
                g == q.answer -> {
                    correct++
                    stats[0]++
                }
                g >= 0 -> wrong++
            }
        }
        // Skipped is whatever remains: with 10 questions, 6 correct and 2 wrong, 2 are skipped.
        val skipped = questions.size - correct - wrong
        // With negative 0.25 this is 6 - 2 * 0.25 = 5.5; with scale 2 that gives a scaled score of
        // 11 out of a maximum of 20.
        val rawScore = correct - wrong * negative
        // Accuracy counts attempted questions only, so 6 of 8 gives 75. With no attempts it
        // returns 0 rather than dividing by zero.
        val acc = if (correct + wrong > 0) Math.round(correct * 100.0 / (correct + wrong)).toInt() else 0
        return QuizResult(
            correct = correct,
            wrong = wrong,
            skipped = skipped,
            rawScore = rawScore,
            scaledScore = rawScore * scale,
            maxScore = questions.size * scale,
            accuracy = acc,
            bySubject = bySub.mapValues { (_, v) -> Pair(v[0], v[1]) },
            seconds = ((System.currentTimeMillis() - startedAtMs) / 1000).toInt(),
        )
    }

    /**
     * The same result() counts feed the record, and each unanswered -1 becomes a null selection.
     */
    fun toAttempt(): Attempt {
        val r = result()
        return Attempt(
            date = Clock.nowIso(),
            name = name,
            total = questions.size,
            correct = r.correct,
            wrong = r.wrong,
            skipped = r.skipped,
            score = r.rawScore,
            responses = questions.mapIndexed { i, q ->
                Resp(key = q.key, selected = answers[i].takeIf { it >= 0 }, answer = q.answer)
            },
        )
    }
}

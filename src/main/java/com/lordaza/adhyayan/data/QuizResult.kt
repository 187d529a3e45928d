/*
 * Summary of a finished quiz: answer counts, scores, accuracy, per-subject pairs and seconds.
 */
package com.lordaza.adhyayan.data

data class QuizResult(
    val correct: Int,
    val wrong: Int,
    val skipped: Int,
    val rawScore: Double,
    val scaledScore: Double,
    val maxScore: Double,
    val accuracy: Int,
    val bySubject: Map<String, Pair<Int, Int>>,
    val seconds: Int,
)

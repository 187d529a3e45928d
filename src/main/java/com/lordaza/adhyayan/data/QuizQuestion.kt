/*
 * A quiz entry, keyed "lessonId:index" or "pyq:id"; lessonId is null for PYQ entries.
 */
package com.lordaza.adhyayan.data

data class QuizQuestion(
    val key: String,
    val q: String,
    val options: List<String>,
    val answer: Int,
    val explanation: String,
    val subject: String,
    val lessonId: String? = null,
)

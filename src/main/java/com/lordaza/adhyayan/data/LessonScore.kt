package com.lordaza.adhyayan.data

/** Stored score of a lesson. */
data class LessonScore(
    val c: Int,
    val t: Int,
    val d: String,
)

package com.lordaza.adhyayan.data

/** One graded set attempt. */
data class Attempt(
    val date: String,
    val name: String,
    val total: Int,
    val correct: Int,
    val wrong: Int,
    val skipped: Int,
    val score: Double,
    val responses: List<Resp>,
)

package com.lordaza.adhyayan.data

/**
 * One previous-year question. For mains items [words]/[frame]/[keywords]
 * describe the expected answer.
 */
data class PyqItem(
    val id: String,
    val year: Int,
    val subject: String,
    val topic: String,
    val question: String,
    val options: List<String>,
    val answer: Int,
    val explanation: String,
    /** True when the item's status `st` is "provisional". */
    val provisional: Boolean,
    val paper: String,
    val marks: Int,
    val words: Int,
    val frame: List<String>,
    val keywords: List<String>,
)

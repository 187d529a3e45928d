/*
 * Immutable record linking a term and its texts to a lesson, subject and letter.
 */
package com.lordaza.adhyayan.data

data class TermEntry(
    val term: String,
    val en: String,
    val def: String,
    val lessonId: String,
    val lessonTitle: String,
    val subject: String,
    val letter: String,
)

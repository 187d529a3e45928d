package com.lordaza.adhyayan.data

/** Parsed content block: heading + prose paragraphs + bullet list. */
data class Section(val title: String, val paragraphs: List<String>, val bullets: List<String>, val deep: Boolean)

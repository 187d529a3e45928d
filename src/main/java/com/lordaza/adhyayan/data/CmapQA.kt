package com.lordaza.adhyayan.data

/** A question with its answer. */
data class CmapQA(val question: String, val answer: String)

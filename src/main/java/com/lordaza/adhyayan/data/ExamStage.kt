/*
 * One exam stage as a named, annotated table of headers and string rows.
 */
package com.lordaza.adhyayan.data

data class ExamStage(val name: String, val note: String, val headers: List<String>, val rows: List<List<String>>)

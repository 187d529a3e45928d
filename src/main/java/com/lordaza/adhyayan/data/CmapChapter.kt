/*
 * Holds one chapter's study content as a data record and, on first access, builds one lowercased
 * text from its main written fields for search.
 */
package com.lordaza.adhyayan.data

data class CmapChapter(
    val seq: Int,
    val number: Int,
    val title: String,
    val coreConcept: String,
    val intro: String,
    val collection: String,
    val period: String,
    val topics: List<CmapTopic>,
    val keyFacts: List<String>,
    val questions: List<CmapQA>,
    val figure: String,
    val locations: List<CmapLocation>,
    val timeline: List<CmapTimeline>,
    val events: List<CmapEvent>,
    val refs: List<CmapRef>,
    val comparison: List<CmapRow>,
    val steps: List<String>,
    val mainsQuestion: String,
    val mainsKeywords: List<String>,
    val pageFrom: Int,
    val pageTo: Int,
) {
    /** Lower-cased corpus for search, built once. */
    val searchText: String by lazy {
        // Each part ends with one space, so title "Rivers" and concept "Flow" become "rivers flow
        // " rather than fused words.
        buildString {
            append(title); append(' '); append(coreConcept); append(' '); append(intro); append(' ')
            // Topic titles and points, facts and question-answer pairs are included; locations,
            // timeline, events and refs are not searched.
            topics.forEach { t -> append(t.title); append(' '); t.points.forEach { append(it); append(' ') } }
            keyFacts.forEach { append(it); append(' ') }
            questions.forEach { q -> append(q.question); append(' '); append(q.answer); append(' ') }
        }.lowercase()
    }
}

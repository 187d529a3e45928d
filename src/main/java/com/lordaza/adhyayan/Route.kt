/*
 * Defines a closed set of route values: singleton objects for destinations without arguments, and
 * data classes carrying ids or filters. Data classes compare by value, and the sealed interface
 * lets a `when` over Route be exhaustive.
 */
package com.lordaza.adhyayan

sealed interface Route {
    data object Home : Route
    data object Library : Route
    data object Practice : Route
    data object Progress : Route
    data object More : Route

    data object QuizRun : Route
    data object QuizDone : Route

    /**
     * The default argument makes Exams() equal to Exams("").
     */
    data class Exams(val id: String = "") : Route
    data class Collection(val kind: String) : Route
    data class Subject(val id: String) : Route

    data object Settings : Route
    data object Leaderboard : Route
    data object Account : Route
    data object About : Route
    data object Sources : Route

    data object Search : Route
    data class  Lesson(val id: String) : Route
    data object CmapHub : Route
    data class  CmapSubject(val id: String) : Route
    /**
     * A chapter is identified by the subject and seq pair together.
     */
    data class  CmapChapter(val subject: String, val seq: Int) : Route
    /**
     * Pyq() equals Pyq("gs", "all"), so callers may omit either default.
     */
    data class  Pyq(val tab: String = "gs", val subject: String = "all") : Route
    data object Revision : Route
    data object Glossary : Route
    data class  Articles(val focus: String = "") : Route
    data object Timeline : Route
    data object Planner : Route
    data object Flashcards : Route
}

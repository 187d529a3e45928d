/*
 * Holds a year, event, lesson id and subject as one immutable value.
 */
package com.lordaza.adhyayan.ui.screens

/**
 * Equality and hashing compare all five fields.
 */
private data class TlLessonRow(val y: Double, val year: String, val event: String, val lessonId: String, val subject: String)

/*
 * Pairs a year label and event text with a numeric y that may be null.
 */
package com.lordaza.adhyayan.data

data class TimelineEntry(val year: String, val y: Double?, val event: String)

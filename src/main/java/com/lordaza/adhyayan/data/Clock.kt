package com.lordaza.adhyayan.data

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** Date keys and time helpers. */
object Clock {
    /** Calendar date (YYYY-MM-DD) in the device's default time zone. */
    fun todayKey(): String = LocalDate.now().toString()
    /**
     * UTC instant in ISO-8601 form with a trailing Z, unlike todayKey, which uses the device's
     * local date.
     */
    fun nowIso(): String = Instant.now().toString()
    /** Day index anchored to IST (UTC+5:30). */
    fun dayIndex(): Long = Math.floorDiv(System.currentTimeMillis() + 19800000L, 86400000L)
    /** The date key for a calendar date — the same form [todayKey]
     *  produces, so parsed dates match stored keys. */
    fun keyOf(d: LocalDate): String = d.toString()
    /** Time zone for calendar-date math: the system default. */
    fun zone(): ZoneId = ZoneId.systemDefault()
}

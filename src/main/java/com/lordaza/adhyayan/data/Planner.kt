/*
 * Builds a day-by-day study plan from the lessons the user has not completed. buildRoadmap first
 * orders those lessons with interleave, then walks forward one day at a time from the start date.
 * Each day gets up to a fixed number of lesson tasks, except every seventh day, which gets one
 * revision task. Task ids come from a counter seeded with the current time and incremented once
 * per task.
 */
package com.lordaza.adhyayan.data

import java.time.LocalDate
import kotlin.math.ceil

/** Subject-interleaved study roadmap over not-yet-completed lessons. */
object Planner {

    /** Round-robin by subject so consecutive lessons alternate subjects. */
    fun interleave(c: Content, ls: List<Lesson>): List<Lesson> {
        // Buckets follow the order of c.subjects, so lessons whose subject matches no entry are
        // dropped.
        val buckets = c.subjects.map { s -> ArrayDeque(ls.filter { it.subject == s.id }) }
            .filter { it.isNotEmpty() }
        val out = mutableListOf<Lesson>()
        var i = 0
        while (buckets.any { it.isNotEmpty() }) {
            // An emptied bucket yields null and is skipped; for example, buckets [a1, a2] and [b1]
            // produce a1, b1, a2.
            buckets[i % buckets.size].removeFirstOrNull()?.let(out::add)
            i++
        }
        return out
    }

    /** Spreads the pending lessons over consecutive days from [start]; every
     *  seventh day gets a weekly revision task instead of lessons. */
    fun buildRoadmap(c: Content, user: UserData, weeks: Int, start: LocalDate): List<Task> {
        val queue = interleave(c, c.lessons.filter { it.id !in user.completed })
        if (queue.isEmpty()) return emptyList()
        // Six lesson days are assumed per week; for example, 25 lessons over 2 weeks gives
        // ceil(25/12) = 3 lessons per day.
        val perDay = maxOf(1, ceil(queue.size.toDouble() / (weeks * 6)).toInt())
        val out = mutableListOf<Task>()
        var idx = 0
        var dayN = 0
        var seq = System.currentTimeMillis()
        var cursor = start
        while (idx < queue.size) {
            dayN++
            if (dayN % 7 == 0) {
                out += Task(
                    id = seq.toString(),
                    title = "साप्ताहिक दोहराव: इस सप्ताह के अध्यायों के “त्वरित दोहराव” + 25 प्रश्नों का मिश्रित टेस्ट",
                    date = cursor.toString(),
                    done = false,
                    plan = true,
                    lesson = null,
                )
                seq++
            } else {
                for (k in 0 until perDay) {
                    // The final lesson day may hold fewer than perDay tasks.
                    if (idx >= queue.size) break
                    val l = queue[idx++]
                    out += Task(
                        id = seq.toString(),
                        title = "पढ़ें: ${l.title}",
                        date = cursor.toString(),
                        done = false,
                        plan = true,
                        lesson = l.id,
                    )
                    seq++
                }
            }
            cursor = cursor.plusDays(1)
        }
        return out
    }
}

/*
 * Saves a LessonScore built from correct, total and Clock.todayKey() under the lesson id on a copy
 * of the user data, then passes 1 to withActivity.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Clock
import com.lordaza.adhyayan.data.LessonScore
import com.lordaza.adhyayan.data.UserData

internal class RecordLessonScoreUpdate(private val lessonId: String, private val correct: Int, private val total: Int) : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData =
        it.copy(lessonScores = it.lessonScores + (lessonId to LessonScore(correct, total, Clock.todayKey()))).withActivity(1)
}

/*
 * A zero-argument click handler for the daily question that, when invoked, opens the picked pair's
 * lesson through the view model.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.data.Question

internal class DailyQuestionOpenAction(
    private val vm: AppViewModel,
    private val pick: Pair<Lesson, Question>,
) : () -> Unit {
    override fun invoke() {
        vm.openLesson(pick.first.id)
    }
}

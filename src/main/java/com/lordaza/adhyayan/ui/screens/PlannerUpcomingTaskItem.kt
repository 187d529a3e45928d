/*
 * Shows one upcoming task by passing its id to TaskRow with showDate = true, unlike the overdue
 * and today rows, which leave showDate out.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Task

/** Single upcoming task row. */
internal class PlannerUpcomingTaskItem(
    private val vm: AppViewModel,
    private val content: Content,
) {
    @Composable
    operator fun invoke(it: Task) {
        TaskRow(vm, it.id, content, showDate = true)
    }
}

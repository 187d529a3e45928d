/*
 * Shows one of today's tasks by passing only its id to TaskRow, with the held view model and
 * content and without passing showDate.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Task

/** Single today task row. */
internal class PlannerTodayTaskItem(
    private val vm: AppViewModel,
    private val content: Content,
) {
    @Composable
    operator fun invoke(it: Task) {
        TaskRow(vm, it.id, content)
    }
}

/*
 * Shows one overdue task by passing only its id to TaskRow, along with the view model and content
 * held since construction.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Task

/** Single overdue task row. */
internal class PlannerOverdueTaskItem(
    private val vm: AppViewModel,
    private val content: Content,
) {
    @Composable
    operator fun invoke(it: Task) {
        TaskRow(vm, it.id, content)
    }
}

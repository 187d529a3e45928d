/*
 * Shows the overdue section's title row in a lazy list item, with a count taken from the size of
 * the task list given at construction.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.Task
import com.lordaza.adhyayan.ui.components.SectionTitle

/** Overdue section header. */
internal class PlannerOverdueHeader(
    private val overdue: List<Task>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SectionTitle("छूटे हुए", "${overdue.size} काम बाकी")
    }
}

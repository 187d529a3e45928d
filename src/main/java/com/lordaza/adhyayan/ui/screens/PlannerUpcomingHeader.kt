/*
 * Shows the upcoming section's title row in a lazy list item, with a task count from the size of
 * the list given at construction.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.Task
import com.lordaza.adhyayan.ui.components.SectionTitle

/** Upcoming tasks header. */
internal class PlannerUpcomingHeader(
    private val upcoming: List<Task>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SectionTitle("आने वाले", "${upcoming.size} काम")
    }
}

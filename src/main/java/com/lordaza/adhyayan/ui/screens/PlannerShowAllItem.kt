/*
 * Lazy-list item showing one full-width outline button whose label counts the upcoming tasks; its
 * click handler is PlannerShowAllAction, built from the caller-owned show-all state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.lordaza.adhyayan.data.Task
import com.lordaza.adhyayan.ui.components.Btn

/**
 * Only the size of upcoming is used here; the tasks themselves are not drawn.
 */
internal class PlannerShowAllItem(
    private val upcoming: List<Task>,
    private val showAllState: MutableState<Boolean>,
) {
    /**
     * The item parameter is unused.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The label counts every upcoming task, so 7 tasks read "सभी 7 दिखाएँ".
        Btn(
            "सभी " + upcoming.size + " दिखाएँ",
            PlannerShowAllAction(showAllState),
            Modifier.fillMaxWidth(),
            "outline"
        )
    }
}

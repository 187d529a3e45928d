/*
 * Shows the today section's title row in a lazy list item, with the todayKey string given at
 * construction as its subtitle.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.SectionTitle

/** Today tasks header. */
internal class PlannerTodayHeader(
    private val todayKey: String,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SectionTitle("आज", todayKey)
    }
}

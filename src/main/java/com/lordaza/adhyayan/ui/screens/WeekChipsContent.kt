/*
 * Draws one chip for each fixed roadmap length of 4, 8, 12, 16 and 24 weeks. A chip is selected
 * when the stored week count equals its value.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.lordaza.adhyayan.ui.components.Chip

internal class WeekChipsContent(private val weeks: MutableIntState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        for (w in listOf(4, 8, 12, 16, 24)) {
            Chip(
                "$w सप्ताह",
                plannerWeeks(weeks) == w,
                WeekChipClick(w, weeks)
            )
        }
    }
}

/*
 * Draws three quick-date chips for today, tomorrow and the day after. A chip shows as selected
 * only when the date text exactly equals that day's string, so typed text with extra spaces
 * selects none. Clicking a chip writes its string back into the field.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.ui.components.Chip
import java.time.LocalDate

/* ---------------- Planner ---------------- */

internal class ChipRowContent(
    private val todayKey: String,
    private val today: LocalDate,
    private val date: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Chip("आज", plannerDate(date) == todayKey, TodayChipClick(todayKey, date))
        Chip(
            "कल",
            plannerDate(date) == today.plusDays(1).toString(),
            TomorrowChipClick(today, date)
        )
        Chip(
            "परसों",
            plannerDate(date) == today.plusDays(2).toString(),
            DayAfterChipClick(today, date)
        )
    }
}

/*
 * Writes today plus one day into the date field as ISO text, matching ChipRowContent's check.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class TomorrowChipClick(
    private val today: LocalDate,
    private val date: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setPlannerDate(date, today.plusDays(1).toString())
    }
}

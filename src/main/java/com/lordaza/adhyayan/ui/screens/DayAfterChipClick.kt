/*
 * Writes today plus two days into the date field as an ISO yyyy-MM-dd string.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class DayAfterChipClick(
    private val today: LocalDate,
    private val date: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setPlannerDate(date, today.plusDays(2).toString())
    }
}

/*
 * Writes the precomputed todayKey into the date field, the same key ChipRowContent compares
 * against.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class TodayChipClick(
    private val todayKey: String,
    private val date: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setPlannerDate(date, todayKey)
    }
}

/*
 * Selects week count w for the roadmap by storing it through setPlannerWeeks.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

internal class WeekChipClick(private val w: Int, private val weeks: MutableIntState) : () -> Unit {
    override fun invoke() {
        setPlannerWeeks(weeks, w)
    }
}

/*
 * Sets the period state to "week"; sibling actions set "month" or "all".
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class SetWeekPeriodAction(
    private val periodState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        periodState.value = "week"
    }
}

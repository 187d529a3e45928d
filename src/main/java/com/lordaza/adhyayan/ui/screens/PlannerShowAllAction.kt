/*
 * Callback that sets the shared show-all flag to true; repeated calls leave it true.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class PlannerShowAllAction(
    private val showAllState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAllState.value = true
    }
}

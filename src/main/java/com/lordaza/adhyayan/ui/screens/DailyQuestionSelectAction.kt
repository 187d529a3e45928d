/*
 * A zero-argument click handler for one answer option: it writes its index into shared Compose
 * state, then calls logActivity with 1.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState
import com.lordaza.adhyayan.AppViewModel

internal class DailyQuestionSelectAction(
    private val index: Int,
    private val vm: AppViewModel,
    private val selected: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selected.intValue = index
        vm.logActivity(1)
    }
}

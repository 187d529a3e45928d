/*
 * Click handler that asks the view model to clear the plan.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class ClearPlanClick(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() {
        vm.clearPlan()
    }
}

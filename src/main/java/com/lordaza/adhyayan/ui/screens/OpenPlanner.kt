/*
 * A no-argument callback that, when invoked, navigates the view model to Route.Planner.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/** Opens the Planner. */
internal class OpenPlanner(
    private val vm: AppViewModel,
) : () -> Unit {
    override fun invoke() = vm.navigate(Route.Planner)
}

/*
 * A no-argument callback that, when invoked, navigates the view model to Route.CmapHub.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/** Opens the concept map hub. */
internal class OpenCmapHub(
    private val vm: AppViewModel,
) : () -> Unit {
    override fun invoke() = vm.navigate(Route.CmapHub)
}

package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/** Opens the PYQ screen with default arguments. */
internal class OpenPyq(
    private val vm: AppViewModel,
) : () -> Unit {
    /**
     * Route.Pyq() is called with no arguments, so all its defaults apply.
     */
    override fun invoke() = vm.navigate(Route.Pyq())
}

/*
 * A no-argument callback that navigates the view model to a new Articles route each time it runs.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/** Opens the Articles screen. */
internal class OpenArticles(
    private val vm: AppViewModel,
) : () -> Unit {
    override fun invoke() = vm.navigate(Route.Articles())
}

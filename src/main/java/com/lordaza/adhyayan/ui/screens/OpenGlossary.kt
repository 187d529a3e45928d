/*
 * A no-argument callback that, when invoked, navigates the view model to Route.Glossary.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/** Opens the Glossary. */
internal class OpenGlossary(
    private val vm: AppViewModel,
) : () -> Unit {
    override fun invoke() = vm.navigate(Route.Glossary)
}

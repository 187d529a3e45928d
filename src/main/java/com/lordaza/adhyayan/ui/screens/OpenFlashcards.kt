/*
 * A no-argument callback that, when invoked, navigates the view model to Route.Flashcards.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/** Opens the Flashcards screen. */
internal class OpenFlashcards(
    private val vm: AppViewModel,
) : () -> Unit {
    override fun invoke() = vm.navigate(Route.Flashcards)
}

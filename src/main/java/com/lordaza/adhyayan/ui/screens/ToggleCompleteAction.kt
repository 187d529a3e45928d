/*
 * Toggles completion for the given id through the view model.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class ToggleCompleteAction(private val vm: AppViewModel, private val id: String) : () -> Unit {
    override fun invoke() { vm.toggleComplete(id) }
}

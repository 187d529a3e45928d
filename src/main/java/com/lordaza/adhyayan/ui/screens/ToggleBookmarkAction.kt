/*
 * Toggles the bookmark for the given id through the view model.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class ToggleBookmarkAction(private val vm: AppViewModel, private val id: String) : () -> Unit {
    override fun invoke() { vm.toggleBookmark(id) }
}

/*
 * Binds a fixed key into a no-argument callback that passes it to cmapToggleDone.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class ChapterToggleAction(
    private val viewModel: AppViewModel,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.cmapToggleDone(key)
    }
}

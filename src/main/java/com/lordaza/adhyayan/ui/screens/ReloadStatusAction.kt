/*
 * Invoking this calls vm.reloadStatus with no arguments.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class ReloadStatusAction(
    private val vm: AppViewModel
) : () -> Unit {
    override fun invoke() {
        vm.reloadStatus()
    }
}

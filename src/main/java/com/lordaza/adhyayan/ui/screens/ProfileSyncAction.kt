/*
 * No-argument callback that asks the view model to sync now.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

class ProfileSyncAction(
    private val vm: AppViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.syncNow()
    }
}

/*
 * Sends the app to the Account route when invoked.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

internal class OpenAccountAction(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() { vm.navigate(Route.Account) }
}

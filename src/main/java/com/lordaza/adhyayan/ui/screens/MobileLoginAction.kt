/*
 * Login callback: sets the busy flag and clears the old error, then in a coroutine logs in with
 * the current mobile and password values and passes the result to vm.loggedIn.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MobileLoginAction(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val errState: MutableState<String>,
    private val vm: AppViewModel,
    private val mobileState: MutableState<String>,
    private val passState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        busyState.value = true
        errState.value = ""
        scope.launch {
            try {
                val s = vm.call { vm.api.login(mobileState.value, passState.value) }
                vm.loggedIn(s)
            } catch (e: ApiException) {
                errState.value = e.message ?: "लॉगिन नहीं हो पाया"
            } finally {
                // In finally, so the busy flag drops on success, on ApiException, and on any other
                // exception that escapes.
                busyState.value = false
            }
        }
    }
}

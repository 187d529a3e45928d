/*
 * Password-change callback: resets the busy flag, error and success message, then in a coroutine
 * sends the current and new password values; on success it clears both fields, shows a
 * confirmation and reloads status through the view model.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PasswordChangeAction(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val errState: MutableState<String>,
    private val messageState: MutableState<String>,
    private val vm: AppViewModel,
    private val currentState: MutableState<String>,
    private val newState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        busyState.value = true
        errState.value = ""
        messageState.value = ""
        scope.launch {
            try {
                vm.call { vm.api.changePassword(currentState.value, newState.value) }
                // Fields are cleared only after the call returns, so a failed change leaves the
                // typed input in place for a retry.
                currentState.value = ""
                newState.value = ""
                messageState.value = "पासवर्ड बदल गया।"
                vm.reloadStatus()
            } catch (e: ApiException) {
                errState.value = e.message ?: "नहीं बदला"
            } finally {
                busyState.value = false
            }
        }
    }
}

/*
 * In a coroutine, runs vm.call with an EmailSend built from the address state, and keeps the busy
 * flag set until that attempt ends. On success it sets the sent flag and an info message that
 * includes the address. An ApiException becomes the error text, with a fallback when the exception
 * has no message.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmailOtpSendAction(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val errState: MutableState<String>,
    private val vm: AppViewModel,
    private val emailState: MutableState<String>,
    private val sentState: MutableState<Boolean>,
    private val infoState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        busyState.value = true
        // Clears any earlier error before the new attempt, so an old failure is not shown while
        // this one runs.
        errState.value = ""
        scope.launch {
            try {
                vm.call(EmailSend(vm, emailState))
                sentState.value = true
                infoState.value = "कोड " + emailState.value + " पर भेज दिया गया है।"
            } catch (e: ApiException) {
                errState.value = e.message ?: "कोड नहीं भेजा जा सका"
            } finally {
                // This runs on success and on failure alike, so the busy flag is cleared however
                // the call ends.
                busyState.value = false
            }
        }
    }
}

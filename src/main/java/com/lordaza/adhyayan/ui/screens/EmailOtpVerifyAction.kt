/*
 * In a coroutine that holds the busy flag, checks the entered address and code through
 * vm.api.otpVerify inside vm.call. The result is a pair. A non-null student is passed to
 * vm.loggedIn; otherwise a non-null second value is stored in ticketState. An ApiException's
 * message, or a fallback, becomes the error text.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmailOtpVerifyAction(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val errState: MutableState<String>,
    private val vm: AppViewModel,
    private val emailState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val ticketState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        busyState.value = true
        errState.value = ""
        scope.launch {
            try {
                val pair = vm.call { vm.api.otpVerify(emailState.value, codeState.value) }
                val student = pair.first
                val ticket = pair.second
                // The student takes precedence: ticketState is written only when the student is
                // null. If both are null, no state changes apart from the busy flag.
                if (student != null) vm.loggedIn(student)
                else if (ticket != null) ticketState.value = ticket
            } catch (e: ApiException) {
                errState.value = e.message ?: "कोड गलत है"
            } finally {
                busyState.value = false
            }
        }
    }
}

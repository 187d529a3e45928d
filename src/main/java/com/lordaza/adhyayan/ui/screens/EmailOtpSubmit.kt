/*
 * Registers an email account from the stored ticket, trimmed name and district, then logs the
 * returned student in. Busy is raised and the old error cleared before launching, and the finally
 * block lowers busy on both success and failure.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmailOtpSubmit(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val err: MutableState<String>,
    private val vm: AppViewModel,
    private val ticket: MutableState<String?>,
    private val name: MutableState<String>,
    private val district: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        busy.value = true
        err.value = ""
        scope.launch {
            try {
                // The ticket must already be set, since !! throws on null inside the call lambda.
                val student = vm.call {
                    vm.api.registerEmail(
                        ticket.value!!,
                        name.value.trim(),
                        district.value.trim(),
                    )
                }
                vm.loggedIn(student, true)
            } catch (e: ApiException) {
                // Uses a fixed message when the exception carries none.
                err.value = e.message ?: "खाता नहीं बन पाया"
            } finally {
                busy.value = false
            }
        }
    }
}

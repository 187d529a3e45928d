/*
 * Requests an OTP for the current email value and returns the JSON object the API call yields.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import kotlinx.serialization.json.JsonObject

internal class EmailSend(private val vm: AppViewModel,
        private val email: MutableState<String>,
) : Function0<JsonObject> {
    override fun invoke(): JsonObject = vm.api.otpSend(email.value)
}

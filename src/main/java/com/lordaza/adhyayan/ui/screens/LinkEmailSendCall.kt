/*
 * Reads the email state when invoked, so the latest edit is used, and returns the JSON reply of
 * otpSend called with "link".
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.AppViewModel

import kotlinx.serialization.json.JsonObject

internal class LinkEmailSendCall(
    private val model: AppViewModel,
    private val email: MutableState<String>,
) : Function0<JsonObject> {
  override operator fun invoke(): JsonObject = this.model.api.otpSend(this.email.value, "link")
}

/*
 * Change handler that writes each typed value into the current-password state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class PasswordCurrentChanged(
    private val currentState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        currentState.value = it
    }
}

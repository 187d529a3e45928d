/*
 * Change handler that stores each edit of the new-password field in its state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class PasswordNewChanged(
    private val newState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        newState.value = it
    }
}

/*
 * Change handler that copies each typed name value into the shared state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class ProfileNameChanged(
    private val nameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        nameState.value = it
    }
}

/*
 * Stores edited name text as typed; registerSubmit trims it later.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class RegisterNameChange(
    private val name: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { name.value = it }
}

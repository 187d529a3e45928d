/*
 * Stores edited district text as typed; registerSubmit trims it later.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class RegisterDistrictChange(
    private val district: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { district.value = it }
}

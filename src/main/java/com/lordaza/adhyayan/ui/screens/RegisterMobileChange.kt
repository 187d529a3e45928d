package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Example: "+91 98765-43210" becomes "9198765432"; the country code pushes out trailing digits.
 */
class RegisterMobileChange(
    private val mobile: MutableState<String>,
) : (String) -> Unit {
    // Keeps only the digits of the input, at most 10 of them.
    override fun invoke(it: String) { mobile.value = it.filter(Char::isDigit).take(10) }
}

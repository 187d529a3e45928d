package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Example: pasting "12 34-567" yields "123456", because non-digits are dropped before truncating.
 */
internal class CodeChange(private val code: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: kotlin.String) {
        // Keep only digits, at most six of them
        code.value = it.filter { it.isDigit() }.take(6)
    }
}

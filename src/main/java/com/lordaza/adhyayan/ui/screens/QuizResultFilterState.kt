/*
 * Supplies a new mutable string state set to "all" each time it is invoked.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object QuizResultFilterState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("all")
}

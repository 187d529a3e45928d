package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the negative marking in [PracticeScreen]: "0.33".
 */
internal object PracticeNegInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("0.33")
}

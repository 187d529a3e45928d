package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the question pool in [PracticeScreen]: "all".
 */
internal object PracticePoolInit : () -> MutableState<String> {
    /**
     * The summary's empty-pool hint appears only when this is "wrong".
     */
    override fun invoke(): MutableState<String> = mutableStateOf("all")
}

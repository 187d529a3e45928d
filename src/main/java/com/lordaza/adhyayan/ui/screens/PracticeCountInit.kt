package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the question count in [PracticeScreen]: 20.
 */
internal object PracticeCountInit : () -> MutableState<Int> {
    /**
     * Each call returns a new state holder, so callers never share it.
     */
    override fun invoke(): MutableState<Int> = mutableStateOf(20)
}

package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the seconds per question in [PracticeScreen]: 45.
 */
internal object PracticeSecsInit : () -> MutableState<Int> {
    /**
     * With the default count of 20, the total is 900 seconds.
     */
    override fun invoke(): MutableState<Int> = mutableStateOf(45)
}

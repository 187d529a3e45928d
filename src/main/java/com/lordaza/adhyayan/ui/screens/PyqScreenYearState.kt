/*
 * Factory for the year filter state, which starts at 0; the filter header's button label treats 0
 * as no single year selected.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PyqScreenYearState : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}

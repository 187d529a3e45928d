/*
 * Factory for the paper filter state, which starts at "all"; each call returns a new holder.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PyqScreenPaperState : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("all")
    }
}

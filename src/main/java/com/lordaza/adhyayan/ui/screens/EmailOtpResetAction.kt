/*
 * Puts the code-entry state back to its starting values when invoked: it clears the sent flag, the
 * entered code and both message texts.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class EmailOtpResetAction(
    private val sentState: MutableState<Boolean>,
    private val codeState: MutableState<String>,
    private val infoState: MutableState<String>,
    private val errState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        sentState.value = false
        codeState.value = ""
        infoState.value = ""
        errState.value = ""
    }
}

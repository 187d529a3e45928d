/*
 * Resets the given subject state to "all" when invoked.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class GlossaryClearSubjectAction(
    private val subject: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        subject.value = "all"
    }
}

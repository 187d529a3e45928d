/*
 * Copies the captured subject's id into the shared subject state when invoked.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.data.Subject

internal class GlossarySubjectAction(
    private val item: Subject,
    private val subject: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        subject.value = item.id
    }
}

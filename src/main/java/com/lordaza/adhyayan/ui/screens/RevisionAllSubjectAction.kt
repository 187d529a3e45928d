/*
 * Callback that sets the shared subject selection to "all", which selects the all-subjects chip.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class RevisionAllSubjectAction(
    private val subjectState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        subjectState.value = "all"
    }
}

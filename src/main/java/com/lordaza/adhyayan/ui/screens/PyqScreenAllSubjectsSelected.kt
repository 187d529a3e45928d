/*
 * Click handler that sets the subject filter to the key "all" through setScreenSubject.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class PyqScreenAllSubjectsSelected(private val subject: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setScreenSubject(
            subject,
            "all"
        )
    }
}

/*
 * Sets the held subject state back to "all" when invoked, undoing any choice made by
 * TimelineSubjectSelect.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

private class TimelineAllSubject(
    private val subject: MutableState<String>,
) : () -> Unit {
    override fun invoke() { subject.value = "all" }
}

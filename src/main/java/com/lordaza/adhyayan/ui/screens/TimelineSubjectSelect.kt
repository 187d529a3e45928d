/*
 * Stores the captured subject's id into the shared subject state when invoked. TimelineAllSubject
 * restores the value "all".
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.data.Subject

private class TimelineSubjectSelect(
    private val s: Subject,
    private val subject: MutableState<String>,
) : () -> Unit {
    override fun invoke() { subject.value = s.id }
}

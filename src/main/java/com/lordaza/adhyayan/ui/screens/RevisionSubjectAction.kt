/*
 * Callback bound to one subject that stores that subject's id as the shared selection value.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.data.Subject

internal class RevisionSubjectAction(
    private val s: Subject,
    private val subjectState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        subjectState.value = s.id
    }
}

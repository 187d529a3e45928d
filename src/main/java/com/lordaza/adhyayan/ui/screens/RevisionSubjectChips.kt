/*
 * Draws subject filter chips from one shared selection string: an all-subjects chip comes first,
 * then one chip per subject in content order. Each chip's action writes back to that same state,
 * so a click changes which chip reads as selected.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Chip

internal class RevisionSubjectChips(
    private val subjectState: MutableState<String>,
    private val content: Content,
) {
    @Composable
    operator fun invoke() {
        val allSelected = subjectState.value == "all"
        Chip("सभी विषय", allSelected, RevisionAllSubjectAction(subjectState))
        for (subject in content.subjects) {
            val hi = subject.hi
            val selected = subjectState.value == subject.id
            Chip(hi, selected, RevisionSubjectAction(subject, subjectState))
        }
    }
}

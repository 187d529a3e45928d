/*
 * Draws an "all" chip followed by one chip per subject. Labels come from PyqKinds.subjectLabel
 * with the content defaults. Tapping a chip writes its key into the shared subject state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.PyqKinds

internal class SubjectChips(
    private val subject: MutableState<String>,
    private val subjects: List<String>,
    private val content: Content,
) {
    @Composable
    operator fun invoke() {
        // These lambdas are not remembered, so each composition creates new ones.
        com.lordaza.adhyayan.ui.components.Chip("सभी", subject.value == "all", { subject.value = "all" })
        subjects.forEach { p ->
            com.lordaza.adhyayan.ui.components.Chip(PyqKinds.subjectLabel(p, content.defaults), subject.value == p, { subject.value = p })
        }
    }
}

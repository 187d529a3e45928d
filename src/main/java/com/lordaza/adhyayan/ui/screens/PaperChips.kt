/*
 * Draws an "all" chip followed by one chip per paper key, labelled in Hindi via PyqKinds.paperHi
 * or by the raw key when no label exists. A chip shows as selected when the shared paper state
 * equals its key.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lordaza.adhyayan.data.PyqKinds

internal class PaperChips(
    private val paper: MutableState<String>,
    private val papers: List<String>,
) {
    @Composable
    operator fun invoke() {
        // Each handler is remembered against its state and key, so recompositions reuse the same
        // callback object.
        com.lordaza.adhyayan.ui.components.Chip("सभी", paper.value == "all", remember(paper) { AllPaperSelected(paper) })
        papers.forEach { k ->
            com.lordaza.adhyayan.ui.components.Chip(PyqKinds.paperHi[k] ?: k, paper.value == k, remember(paper, k) { PaperSelected(k = k, paper = paper) })
        }
    }
}

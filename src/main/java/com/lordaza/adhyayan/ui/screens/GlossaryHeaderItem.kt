/*
 * Draws the glossary header: a title with the total term count, a search box and a row of subject
 * chips. It keeps no state of its own. Edits and chip taps are written into the two MutableState
 * holders the caller passes in, and reading them here lets Compose redraw the header when they
 * change.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Subject
import com.lordaza.adhyayan.data.TermEntry
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SearchBox

internal class GlossaryHeaderItem(
    private val content: Content,
    private val queryState: MutableState<String>,
    private val terms: List<TermEntry>,
    private val subjectState: MutableState<String>,
    private val subjects: List<Subject>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The subtitle counts every term in content, not the terms list passed in, so it stays the
        // same while filters change.
        Heading("शब्दकोश", "मुख्य शब्द", "${content.terms.size} शब्द — हर शब्द उसके पाठ से जुड़ा")
        SearchBox(queryState.value, { queryState.value = it }, "शब्द खोजें")
        Spacer(Modifier.height(8.dp))
        ChipRow {
            // "all" means no subject filter
            Chip("सभी", subjectState.value == "all", { subjectState.value = "all" })
            subjects.forEach { subj ->
                val cid = subj.id
                // A chip is selected when the stored filter equals its subject id, and tapping it
                // stores that id.
                Chip(subj.hi, subjectState.value == cid, { subjectState.value = cid })
            }
        }
        Spacer(Modifier.height(8.dp))
        // This count is the size of the terms list it was given, which can be smaller than the
        // total in the heading.
        Muted("${terms.size} शब्द", size = 12.sp)
        Spacer(Modifier.height(6.dp))
    }
}

/*
 * Draws the flashcard heading and a chip row that picks the deck to study by writing a key into
 * the shared deck state. Selection works by string equality. The first chip uses the fixed key
 * "all", each subject chip uses its subject id, and a chip shows as selected while deck.value
 * matches its key.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Subject
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading

private class FlashcardsHeaderItem(
    private val content: Content,
    private val deck: MutableState<String>,
    private val subjectsWithTerms: List<Subject>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Heading("फ्लैशकार्ड", "शब्द याद करें", "पहले शब्द देखें, सोचें, फिर पलटकर परिभाषा जाँचें")
        ChipRow {
            Chip(
                label = "सभी (${content.terms.size})",
                selected = deck.value == "all",
                onClick = { deck.value = "all" },
            )
            // Only subjects in subjectsWithTerms get a chip, in that list's order.
            subjectsWithTerms.forEach { s ->
                Chip(s.hi, deck.value == s.id, { deck.value = s.id })
            }
        }
        Spacer(Modifier.height(14.dp))
    }
}

/*
 * Renders the revision screen's header as a single lazy item, using three mutable states and the
 * content. The states hold the search text, the chosen subject and a done-only flag. Each control
 * reads its state's current value and writes back through a small handler object that holds the
 * same state. Any change therefore reaches whatever else reads those states.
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
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.SearchBox

internal class RevisionHeaderItem(
    private val queryState: MutableState<String>,
    private val onlyDoneState: MutableState<Boolean>,
    private val subjectState: MutableState<String>,
    private val content: Content,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The whole header renders as one lazy item, in this order: heading, search, subject
        // chips, then the done-only filter.
        Heading(
            "दोहराव",
            "त्वरित दोहराव",
            "परीक्षा से पहले हर पाठ का सार — 1 मिनट में"
        )
        SearchBox(queryState.value, RevisionQueryChange(queryState), "पाठ खोजें")
        Spacer(modifier = Modifier.height(8.dp))
        ChipRow { RevisionSubjectChips(subjectState, content)() }
        Spacer(modifier = Modifier.height(8.dp))
        // The chip is highlighted while onlyDoneState is true. RevisionOnlyDoneToggle receives
        // that same state object to change it.
        Chip("केवल मेरे पढ़े हुए पाठ", onlyDoneState.value, RevisionOnlyDoneToggle(onlyDoneState))
        Spacer(modifier = Modifier.height(10.dp))
    }
}

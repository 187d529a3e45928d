/*
 * Composes one exam stage inside a lazy list item: a section title with the stage name, an
 * optional muted note, and a table built from the stage's headers and rows.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.ExamStage
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.TableView

@Composable
internal inline fun LazyItemScope.ExamsScreenStageContent(stage: ExamStage) {
        SectionTitle(stage.name)
        // The note and its 6dp spacer appear together, so an empty note leaves no extra gap.
        if (stage.note.isNotEmpty()) { Muted(stage.note, size = 13.sp); Spacer(Modifier.height(6.dp)) }
        // A stage with no rows shows no table, even when it has headers.
        if (stage.rows.isNotEmpty()) TableView(stage.headers, stage.rows)
}

/*
 * Shows a chapter's comparison entries as a titled table.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.TableView

internal class ChapterComparisonItem(
    private val ch: CmapChapter,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionTitle("तुलना तालिका")
        // Each row's term, meaning and caution follow the header order, so the columns match; an
        // empty comparison list yields no rows.
        TableView(
            headers = listOf("शब्द", "अर्थ", "सावधानी"),
            rows = ch.comparison.map { listOf(it.term, it.meaning, it.caution) })
    }
}

/*
 * Draws the header of a subject's concept-map page: a heading, a search box, and optionally a row
 * of collection filter chips. The search text and the selected collection live in two MutableState
 * holders passed in by the caller. This class only reads those holders and writes new values into
 * them.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.data.CmapSubject
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.SearchBox

internal class CmapSubjectItem(
    private val d: CmapSubject,
    private val q: MutableState<String>,
    private val coll: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Heading("संकल्पना मानचित्र", d.hi, d.policy)
                // Every keystroke replaces q.value directly, so the caller sees the new search
                // text when the state is next read.
                SearchBox(q.value, { q.value = it }, "अध्यायों में खोजें")
                Spacer(Modifier.height(8.dp))
                // With zero or one collection, both the chip row and the spacer after it are
                // skipped.
                if (d.collections.size > 1) {
                    ChipRow {
                        // The "all" chip is selected while coll holds an empty value, and clicking
                        // it clears coll. Its badge counts every chapter.
                        Chip(
                            "सभी",
                            selected = coll.value.isEmpty(),
                            onClick = { coll.value = "" },
                            count = d.chapters.size,
                        )
                        // Each collection pair is split into an id and a label. Each chip's count
                        // scans all chapters again, so 3 collections over 40 chapters make 120
                        // checks every time this composes.
                        d.collections.forEach { (id, hi) ->
                            Chip(
                                hi,
                                selected = coll.value == id,
                                onClick = { coll.value = id },
                                count = d.chapters.count { it.collection == id },
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                }
    }
}

/*
 * Draws a titled panel holding a chapter's key-fact bullets.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle

internal class ChapterKeyFactsItem(
    private val col: AppColors,
    private val ch: CmapChapter,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionTitle("मुख्य तथ्य")
        // ChapterKeyFactsContent is built and called at once inside the panel, so the bullets draw
        // on its paper2 background.
        Panel(bg = col.paper2) {
            ChapterKeyFactsContent(ch)()
        }
    }
}

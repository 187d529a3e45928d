/*
 * Lists a chapter's key facts as star-marked bullets at 14.5 sp, with no title or panel of its
 * own.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.components.Bullets

internal class ChapterKeyFactsContent(
    private val ch: CmapChapter,
) {

    @Composable
    operator fun invoke() {
        Bullets(ch.keyFacts, size = 14.5.sp, marker = "★")
    }
}

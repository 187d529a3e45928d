/*
 * Renders a lesson's intro text as one lazy-list item inside a panel filled and bordered with the
 * brand colours.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt
import androidx.compose.ui.Modifier

private class IntroItem(private val col: AppColors, private val lesson: Lesson) {
    @Composable fun LazyItemScope.Content() {
        // A 10 dp gap sits above the panel so it does not touch the item before it.
        Spacer(Modifier.height(10.dp))
        Panel(bg = col.brandSoft, border = col.brand) {
            // The intro is drawn at 16 sp, larger than the 13.5 sp source names elsewhere, so it
            // reads as the lead text.
            Txt(lesson.intro, size = 16.sp, lineHeight = 1.7f)
        }
    }
}

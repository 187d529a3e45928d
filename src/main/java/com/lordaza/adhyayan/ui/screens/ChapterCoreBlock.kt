/*
 * Shows a chapter's core concept beneath a small bold brand-coloured label.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Txt

/**
 * The concept text uses 15.5 sp with 1.65 line height for easier reading of long passages.
 */
@Composable
 fun ChapterCoreBlock(col: AppColors, chapter: CmapChapter) {
    Txt("मूल संकल्पना", size = 12.sp, color = col.brand, weight = FontWeight.Bold)
    Txt(chapter.coreConcept, size = 15.5.sp, lineHeight = 1.65f)
}

/*
 * Renders the mains-exam practice block for a chapter. It shows the chapter's mains question in an
 * accent-coloured panel, followed by the expected answer keywords when there are any.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

@Composable
internal fun LazyItemScope.CmapMainsItem(col: AppColors, ch: CmapChapter) {
    SectionTitle("मुख्य परीक्षा अभ्यास")
    Panel(bg = col.accentSoft, border = col.accent) {
        Txt(ch.mainsQuestion, size = 15.sp, weight = FontWeight.SemiBold)
        // When the keyword list is empty, the hint heading and its spacer are skipped too, so the
        // panel holds only the question. Otherwise each keyword becomes one pill in the ChipRow,
        // in list order.
        if (ch.mainsKeywords.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Txt(
                "उत्तर में ये शब्द लाएँ",
                size = 12.sp,
                color = col.accent,
                weight = FontWeight.Bold
            )
            ChipRow { ch.mainsKeywords.forEach { Pill(it) } }
        }
    }
}

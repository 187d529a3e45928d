/*
 * Shows a fixed Hindi SectionTitle with both a heading and a subtitle, as one lazy-list item.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.SectionTitle

internal object CmapQuestionsTitleItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        SectionTitle(title = "अभ्यास प्रश्न", sub = "उत्तर देखने के लिए प्रश्न दबाएँ")
    }
}

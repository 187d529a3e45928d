/*
 * Shows a fixed Hindi SectionTitle with both a heading and a subtitle, as one lazy-list item.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.SectionTitle

internal object CmapEventsTitleItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        SectionTitle(title = "हाल की घटनाएँ", sub = "इस अध्याय से जुड़ी")
    }
}

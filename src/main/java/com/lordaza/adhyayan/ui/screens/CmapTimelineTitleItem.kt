/*
 * Shows a fixed Hindi SectionTitle as one lazy-list item. It passes a heading only, with no
 * subtitle.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.SectionTitle

internal object CmapTimelineTitleItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        SectionTitle(title = "समयरेखा")
    }
}

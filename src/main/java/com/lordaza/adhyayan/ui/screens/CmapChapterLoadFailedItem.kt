package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

internal object CmapChapterLoadFailedItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        // Load-failure text, kept distinct from the empty-list message in
        // CmapNoChaptersItem.
        Empty("अध्याय लोड नहीं हो पाया।")
    }
}

package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

internal object CmapChapterNotFoundItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        // Worded slightly differently from CmapNoChaptersItem's text, so edit each
        // separately.
        Empty("अध्याय नहीं मिला।")
    }
}

/*
 * Places the shared Loading component in a lazy list as one item, with no text of its own.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Loading

internal object CmapChapterLoadingItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        Loading()
    }
}

package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyListScope

internal object ArticlesLoadingContent : (LazyListScope) -> Unit {
    override fun invoke(page: LazyListScope) {
        // Adds exactly one list item whose content is the shared loading item.
        page.item(content = articlesLoadingItem)
    }
}

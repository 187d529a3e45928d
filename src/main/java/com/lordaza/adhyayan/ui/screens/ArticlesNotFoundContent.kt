package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyListScope

internal object ArticlesNotFoundContent : (LazyListScope) -> Unit {
    override fun invoke(page: LazyListScope) {
        // Adds exactly one list item whose content is the shared no-article item.
        page.item(content = articlesNotFoundItem)
    }
}

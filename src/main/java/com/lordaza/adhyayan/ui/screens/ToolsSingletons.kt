package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

/**
 * There are two separate empty states: emptyDeckItem for a deck with no words, noWordsFoundItem for no matching
 * words.
 */
object ToolsSingletons {
    internal val emptyDeckItem: @Composable LazyItemScope.() -> Unit = {
        Empty("इस डेक में कोई शब्द नहीं है।")
    }

    internal val noWordsFoundItem: @Composable LazyItemScope.() -> Unit = {
        Empty("कोई शब्द नहीं मिला।")
    }
}

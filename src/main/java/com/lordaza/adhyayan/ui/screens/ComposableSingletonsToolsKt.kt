package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

/**
 * There are two separate empty states: lambda_1 for a deck with no words, lambda_2 for no matching
 * words.
 */
object ToolsSingletons {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Empty("इस डेक में कोई शब्द नहीं है।")
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Empty("कोई शब्द नहीं मिला।")
    }
}

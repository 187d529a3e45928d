/*
 * Lazy-list item that shows Empty with a Hindi message saying no article was found.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Empty

internal val articlesNotFoundItem: @Composable LazyItemScope.() -> Unit = {
    Empty("कोई अनुच्छेद नहीं मिला।")
}

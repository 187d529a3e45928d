/*
 * Supplies a fixed, input-free chapter-not-found empty state as a lazy-list item lambda.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

object ReaderComposables {
    internal val chapterNotFoundItem: @Composable LazyItemScope.() -> Unit = {
        Empty("यह अध्याय नहीं मिला।")
    }
}

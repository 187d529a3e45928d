package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Loading

/** List item shown while the articles are loading. */
internal val articlesLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Loading()
}

package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

/** List item shown when the articles could not be loaded. */
internal val articlesLoadFailedItem: @Composable LazyItemScope.() -> Unit = {
    Empty("\u0905\u0928\u0941\u091a\u094d\u091b\u0947\u0926 \u0932\u094b\u0921 \u0928\u0939\u0940\u0902 \u0939\u094b \u092a\u093e\u090f\u0964")
}

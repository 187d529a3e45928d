package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

/** List item asking the user to pick an exam first. */
internal val infoNoExamItem: @Composable LazyItemScope.() -> Unit = {
    Empty("\u090a\u092a\u0930 \u0938\u0947 \u0905\u092a\u0928\u0940 \u092a\u0930\u0940\u0915\u094d\u0937\u093e \u091a\u0941\u0928\u0947\u0902\u0964")
}

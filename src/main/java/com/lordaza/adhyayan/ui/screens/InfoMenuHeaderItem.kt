package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Heading

/** Header of the menu section. */
internal val infoMenuHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Heading(
        "\u092e\u0947\u0928\u0942",
        "\u0914\u0930 \u0938\u092c \u0915\u0941\u091b",
        "\u0910\u092a \u0915\u0947 \u0938\u092d\u0940 \u0939\u093f\u0938\u094d\u0938\u0947 \u090f\u0915 \u091c\u0917\u0939"
    )
}

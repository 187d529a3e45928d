package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty
import com.lordaza.adhyayan.ui.components.Loading

/**
 * lambda_1 is the load-failure message, lambda_2 the loading indicator and lambda_3 the no-results
 * message. None of them takes inputs.
 */
object ComposableSingletonsPyqKt {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Empty("प्रश्न लोड नहीं हो पाए।")
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Loading("प्रश्न खुल रहे हैं…")
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Empty("कोई प्रश्न नहीं मिला।")
    }
}

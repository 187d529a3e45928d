package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty
import com.lordaza.adhyayan.ui.components.Loading

/**
 * loadFailedItem is the load-failure message, loadingItem the loading indicator and noQuestionsItem the no-results
 * message. None of them takes inputs.
 */
object PyqComposables {
    internal val loadFailedItem: @Composable LazyItemScope.() -> Unit = {
        Empty("प्रश्न लोड नहीं हो पाए।")
    }

    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Loading("प्रश्न खुल रहे हैं…")
    }

    internal val noQuestionsItem: @Composable LazyItemScope.() -> Unit = {
        Empty("कोई प्रश्न नहीं मिला।")
    }
}

/*
 * Lazy-list item heading the UPSC concept map; Heading gets Hindi text listing chapter-wise mind
 * maps, maps, timelines and practice questions.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Heading

internal val cmapHubHeadingItem: @Composable LazyItemScope.() -> Unit = {
    Heading(
        "UPSC",
        "संकल्पना मानचित्र",
        "अध्याय-वार मन-मानचित्र · नक्शे · समयरेखा · अभ्यास प्रश्न",
    )
}

/*
 * Lazy-list item for the account header; Heading gets three Hindi strings naming the account and
 * urging login for cross-device sync.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Heading

internal val accountHeadingItem: @Composable LazyItemScope.() -> Unit = {
    Heading(
        "खाता",
        "मेरा खाता",
        "लॉगिन करें — प्रगति सब डिवाइस पर सिंक, टेस्ट के अंक लीडरबोर्ड में",
    )
}

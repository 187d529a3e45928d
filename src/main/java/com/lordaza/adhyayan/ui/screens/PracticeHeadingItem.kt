/*
 * Supplies the fixed Hindi heading at the top of the practice list, which invites the user to
 * build their own test.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Heading

internal val practiceHeadingItem: @Composable LazyItemScope.() -> Unit = {
    Heading(
        eyebrow = "अभ्यास",
        title = "अपना टेस्ट बनाएँ",
        desc = "विषय, प्रश्न-संख्या, नेगेटिव मार्किंग और समय खुद चुनें",
    )
}

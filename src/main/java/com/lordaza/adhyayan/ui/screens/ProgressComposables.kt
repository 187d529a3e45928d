/*
 * Holds two fixed section headers as lazy-list item lambdas that match item()'s content type, so a
 * list can reuse them without building new lambdas.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.SectionTitle

object ProgressComposables {
    /**
     * The subtitle only states the below-60% chapter-test rule; nothing here applies that
     * threshold.
     */
    internal val weakAreasTitleItem: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("कमज़ोर क्षेत्र", "अध्याय टेस्ट में 60% से कम")
    }

    internal val recentTestsTitleItem: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("हाल के टेस्ट")
    }
}

package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.SectionTitle

/** Title item of the general studies section. */
internal val libraryGeneralStudiesTitleItem: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("\u0938\u093e\u092e\u093e\u0928\u094d\u092f \u0905\u0927\u094d\u092f\u092f\u0928 \u0935 \u0905\u0928\u094d\u092f")
}

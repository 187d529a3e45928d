/*
 * Shows a fixed Hindi message through the shared Empty component. The not-found and load-failure
 * items use different wording.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

internal object CmapNoChaptersItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        Empty("कोई अध्याय नहीं मिला।")
    }
}

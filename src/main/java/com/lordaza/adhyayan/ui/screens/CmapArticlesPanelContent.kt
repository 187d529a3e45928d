/*
 * Shows a bold 16 sp title for articles 1–395, then a muted Hindi hint about searching by part.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Txt

/**
 * This lambda has no LazyItemScope receiver, so any composable slot can host it, and the caller's
 * layout decides how the two texts are arranged.
 */
internal val cmapArticlesPanelContent: @Composable () -> Unit = {
    Txt("📜 अनुच्छेद 1 – 395", size = 16.sp, weight = FontWeight.Bold)
    Muted("भाग-वार खोजें; हर अनुच्छेद की सरल व्याख्या और UPSC कोण")
}

/*
 * Draws one topic as a card whose title row, when tapped, shows or hides the topic's points as
 * bullets below it; the card starts expanded.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.CmapTopic
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

/** सिकुड़ने-फैलने वाला टॉपिक/उपटॉपिक कार्ड (डिफ़ॉल्ट खुला)। */
@Composable
fun TopicPanel(t: CmapTopic, key: String, colors: AppColors) {
    // The state is keyed on key and title, so a different topic or key resets the card to open;
    // the flag lasts only while this composable stays in composition.
    var open by remember(key, t.title) { mutableStateOf(true) }
    Panel(pad = 12.dp) {
        Row(Modifier.fillMaxWidth().clickable { open = !open }, verticalAlignment = Alignment.CenterVertically) {
            Txt(t.title, Modifier.weight(1f), 16.sp, colors.brand, FontWeight.Bold)
            // The trailing glyph is chosen by open, so it marks whether the card is expanded or
            // collapsed.
            Txt(if (open) "\u25be" else "\u25b8", size = 16.sp, color = colors.muted)
        }
        if (open) {
            Spacer(Modifier.height(6.dp))
            Bullets(t.points, size = 14.5.sp)
        }
    }
    // This gap sits outside the panel and separates stacked cards.
    Spacer(Modifier.height(8.dp))
}

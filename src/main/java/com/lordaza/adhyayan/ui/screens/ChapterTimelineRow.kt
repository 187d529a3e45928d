/*
 * Draws one timeline entry as a full-width row with its time label beside its event text.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.CmapTimeline
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Txt

internal class ChapterTimelineRow(
    private val col: AppColors,
) {

    @Composable
    operator fun invoke(t: CmapTimeline) {
        // Top alignment pins both texts to the row's top when one is taller; vertical padding of 5
        // dp separates consecutive rows.
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.Top) {
            // The fixed 96 dp width makes every event start at the same offset, however long its
            // time label.
            Txt(t.whenText, size = 13.5.sp, color = col.brand, weight = FontWeight.Bold, modifier = Modifier.width(96.dp))
            Txt(t.event, size = 14.5.sp, modifier = Modifier.weight(1f))
        }
    }
}

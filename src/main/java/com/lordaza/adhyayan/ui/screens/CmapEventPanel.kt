/*
 * Draws one CmapEvent as a panel with 11dp padding: a title row with an optional status pill, then
 * optional date and description lines, and a fixed 6dp gap below.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.CmapEvent
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.Txt

internal object CmapEventPanel {
    @Composable
    fun invoke(e: CmapEvent) {
        Panel(pad = 11.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take the row's spare width, which pushes any status
                // pill to the right edge.
                Txt(e.title, size = 14.5.sp, weight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // Empty fields are skipped here and below, so an event with only a title shows a
                // single line.
                if (e.status.isNotEmpty()) Pill(e.status)
            }
            if (e.date.isNotEmpty()) Muted(e.date, size = 11.5.sp)
            if (e.description.isNotEmpty()) Txt(e.description, size = 13.5.sp)
        }
        Spacer(Modifier.height(6.dp))
    }
}

/*
 * Draws one row of a chapter's location list for index i. The row has a numbered circle, the name,
 * an optional description and formatted coordinates. The row is highlighted when the shared hl
 * state equals i. Tapping it writes i into hl through SelectLocationAction, so the row whose index
 * matches hl is shown as active. The map item reads the same hl state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Txt

import kotlin.math.abs

internal class ChapterLocationItem(
    private val ch: CmapChapter,
    private val col: AppColors,
    private val hl: MutableIntState,
) {
    @Composable
    operator fun invoke(i: Int) {
        // i must be a valid index into ch.locations, or this lookup throws.
        val l = ch.locations[i]
        // If hl holds a value that matches no index, every row stays unhighlighted.
        val active = hl.intValue == i
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                .background(if (active) col.accentSoft else Color.Transparent)
                .clickable(onClick = remember(i) { SelectLocationAction(i, hl) })
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Box(Modifier.size(24.dp).clip(CircleShape).background(if (active) col.accent else col.brand), contentAlignment = Alignment.Center) {
                // The badge number is 1-based: index 0 shows "1".
                Txt("${i + 1}", color = Color.White, size = 11.sp, weight = FontWeight.Bold, lineHeight = 1.1f)
            }
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Txt(l.name, size = 14.5.sp, weight = FontWeight.SemiBold)
                if (l.description.isNotEmpty()) Muted(l.description, size = 12.5.sp)
                // Each coordinate is shown as an absolute value with two decimals, followed by a
                // suffix chosen by its sign. Zero counts with the positive suffix. For example,
                // lat -12.3456 shows "12.35°" with the negative-latitude suffix. "%.2f" formats
                // with the default locale, so the decimal separator may vary.
                Muted(
                    "${"%.2f".format(abs(l.lat))}° ${if (l.lat >= 0) "उ." else "द."}, " +
                            "${"%.2f".format(abs(l.lon))}° ${if (l.lon >= 0) "पू." else "प."}",
                    size = 11.sp,
                )
            }
        }
    }

}

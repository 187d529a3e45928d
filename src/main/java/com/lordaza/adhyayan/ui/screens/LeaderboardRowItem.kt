/*
 * Draws one leaderboard row: a fixed-width rank marker, a weighted column with the name and a
 * muted stats line, and the points at the right edge. A divider rule is drawn under every row.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Column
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

import com.lordaza.adhyayan.data.LbRow
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Rule
import com.lordaza.adhyayan.ui.components.Txt

internal class LeaderboardRowItem(
    private val colors: AppColors,
) {
  @Composable
  operator fun invoke(r: LbRow) {
    // Medals for the top three ranks, the plain number otherwise
    val marker: String = when {
      r.rank == 1 -> "🥇"
      r.rank == 2 -> "🥈"
      r.rank == 3 -> "🥉"
      else -> r.rank.toString()
    }
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
      Txt(
        marker,
        Modifier.width(40.dp),
        17.sp,
        weight = FontWeight.Bold,
        lineHeight = 1.2F,
      )
      // Weight 1 lets this column take all the width left after the 40dp marker and the points
      // text.
      Column(Modifier.weight(1.0F)) {
        // Rows flagged me get the suffix, the brand colour and a heavier weight, so the viewer can
        // spot their own line.
        Txt(
          r.name + (if (r.me) " (आप)" else ""),
          size = 15.sp,
          color = if (r.me) colors.brand else colors.ink,
          weight = if (r.me) FontWeight.ExtraBold else FontWeight.SemiBold,
        )
        // District, tests and accuracy are joined as their plain text, with no formatting, unlike
        // the points.
        Muted(r.district + " · " + r.tests + " टेस्ट · " + r.accuracy + "% सटीक", size = 12.sp)
      }
      // Points always show one decimal place, so 12.36 becomes 12.4 and 7 becomes 7.0.
      Txt(
        "%.1f".format(r.points),
        size = 16.sp,
        weight = FontWeight.Bold,
      )
    }
    Rule()
  }
}

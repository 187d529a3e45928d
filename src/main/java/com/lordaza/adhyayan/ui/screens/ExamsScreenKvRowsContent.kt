/*
 * Lays out an exam's key/value pairs as two columns. Each key sits in a fixed 112dp bold column in
 * the secondary ink colour, and each value fills the remaining width. ExamsScreenOverviewContent
 * calls it inside a Panel only when the list is non-empty.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Exam
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Rule
import com.lordaza.adhyayan.ui.components.Txt

// Key/value rows of an exam, separated by a rule except after the last one
@Composable
internal fun ExamsScreenKvRowsContent(exam: Exam, colors: AppColors) {
        // Each entry destructures into key and value; the index is used only to decide whether a
        // separator follows.
        exam.kv.forEachIndexed { i, (k, v) ->
            Row(Modifier.fillMaxWidth().padding(10.dp)) {
                Txt(k, Modifier.width(112.dp), size = 13.5.sp, weight = FontWeight.Bold, color = colors.ink2)
                Txt(v, Modifier.weight(1f), size = 14.sp)
            }
            // With three entries lastIndex is 2, so rules follow rows 0 and 1, giving two rules
            // and none at the bottom.
            if (i < exam.kv.lastIndex) Rule()
        }
}

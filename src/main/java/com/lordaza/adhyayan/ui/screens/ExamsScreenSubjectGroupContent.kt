/*
 * Returns a composable lambda that draws a bold group label, a 6dp gap, and then a ChipRow holding
 * one chip for each subject id in subs that resolves to a subject.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Txt

internal fun ExamsScreenSubjectGroupContent(label: String, subs: List<String>, content: Content, vm: AppViewModel): @Composable () -> Unit {
    return {
            Txt(label, size = 14.5.sp, weight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            ChipRow {
                // ExamsScreenSubjectChipsContent returns a lambda, so the trailing call runs it
                // inside ChipRow's content. Without that call the chips would not be drawn.
                ExamsScreenSubjectChipsContent(subs, content, vm)()
            }
    }
}

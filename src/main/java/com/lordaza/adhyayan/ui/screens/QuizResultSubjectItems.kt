/*
 * Emits one row per entry of result.bySubject, in the map's iteration order. Each row shows a
 * subject label, a bar, and first/second as text. The bar is the pair's first value divided by its
 * second.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.QuizResult
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

// Per-subject score rows (within LazyColumn scope)
@Composable
internal fun LazyItemScope.QuizResultSubjectItems(result: QuizResult, content: Content) {
    SectionTitle("विषय-वार")
    result.bySubject.forEach { (id, v) ->
        val name = if (id == "misc") "विविध" else content.defaults.subject(id)?.hi ?: id
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Txt(name, Modifier.width(110.dp), size = 14.sp, maxLines = 1)
            // A second value of 0 would make the float division non-finite, so the bar is drawn
            // empty instead. For example, 3 and 4 give 0.75.
            ProgressBar(if (v.second == 0) 0f else v.first.toFloat() / v.second, modifier = Modifier.weight(1f))
            Txt("  ${v.first}/${v.second}", size = 13.sp)
        }
    }
}

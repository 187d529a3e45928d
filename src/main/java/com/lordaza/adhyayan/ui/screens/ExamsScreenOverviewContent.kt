/*
 * Composes the top of an exam's detail view inside a lazy list item. It shows the full name, the
 * tagline, a count of related lessons, a key/value panel and a button to the official website. The
 * panel appears only when the exam has key/value entries, and the button only when it has a url.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Exam
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

@Composable
internal inline fun LazyItemScope.ExamsScreenOverviewContent(exam: Exam, content: Content, colors: AppColors, context: Context) {
    Txt(exam.full, size = 21.sp, weight = FontWeight.ExtraBold, lineHeight = 1.3f)
    Muted(exam.tagline, size = 14.sp)
    Spacer(Modifier.height(4.dp))
    // The count comes from content.examLessonCount for this exam and is shown after a fixed Hindi
    // label.
    Muted("इस परीक्षा से जुड़े पाठ: ${content.examLessonCount(exam)}", size = 12.5.sp)
    Spacer(Modifier.height(10.dp))
    if (exam.kv.isNotEmpty()) {
        Panel(pad = 4.dp) { ExamsScreenKvRowsContent(exam, colors) }
    }
    // The 8dp spacer sits inside this check, so an empty url leaves neither the gap nor the
    // button.
    if (exam.url.isNotEmpty()) {
        Spacer(Modifier.height(8.dp))
        // The click handler is built by ExamsScreenOpenUrlAction, which opens exam.url.
        Btn("आधिकारिक वेबसाइट खोलें", kind = "outline", full = true, onClick = ExamsScreenOpenUrlAction(context, exam))
    }
}

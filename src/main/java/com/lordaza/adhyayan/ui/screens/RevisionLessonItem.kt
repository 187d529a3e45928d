/*
 * Renders one lesson as a collapsible card. The header always shows the title, the subject's hi
 * label and the category. A tap anywhere on the panel flips a local open flag. When the card is
 * open it adds the summary, up to five facts and a button that passes the lesson id to
 * vm.openLesson.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

internal class RevisionLessonItem(
    private val col: AppColors,
    private val content: Content,
    private val vm: AppViewModel,
) : @Composable (Lesson) -> Unit {
    
@Composable override fun invoke(l: Lesson) {
        // Keyed on l.id, so the card starts collapsed again when this slot is given a lesson with
        // a different id.
        val open = remember(l.id) { mutableStateOf(false) }
        Panel(onClick = { open.value = !open.value }, pad = 12.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Txt(l.title, weight = FontWeight.Bold, size = 15.5.sp, lineHeight = 1.35f)
                    Muted(content.subject(l.subject).hi + " · " + l.category, size = 12.sp)
                }
                // The arrow mirrors the same flag that controls the body below.
                Txt(if (open.value) "▾" else "▸", size = 16.sp, color = col.muted)
            }
            if (open.value) {
                Spacer(Modifier.height(8.dp))
                Bullets(l.summary, size = 14.5.sp)
                if (l.facts.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Txt("तथ्य", size = 12.sp, color = col.brand, weight = FontWeight.Bold)
                    // Caps the list at five facts, so a lesson with eight facts shows only the
                    // first five.
                    Bullets(l.facts.take(5), marker = "★", size = 14.sp)
                }
                Btn("पूरा पाठ पढ़ें", { vm.openLesson(l.id) }, kind = "ghost", small = true)
            }
        }
        // This sits outside the panel, so every card is spaced from the next whether it is open or
        // closed.
        Spacer(Modifier.height(8.dp))
    }
}

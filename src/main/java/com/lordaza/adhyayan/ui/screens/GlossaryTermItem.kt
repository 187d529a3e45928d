/*
 * Draws one glossary entry as a clickable panel: the term, an optional English form, its
 * definition and a line naming its subject and lesson. Tapping the panel asks the view model to
 * open the lesson that the entry points to.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.TermEntry
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

internal class GlossaryTermItem(
    private val viewModel: AppViewModel,
    private val content: Content,
    private val colors: AppColors
) : @Composable (TermEntry) -> Unit {
    @Composable
    override fun invoke(term: TermEntry) {
        // The tap passes only the term's lessonId, so the lesson opened depends on that id.
        Panel(onClick = { viewModel.openLesson(term.lessonId) }, pad = 12.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Txt(term.term, size = 16.sp, color = colors.brand, weight = FontWeight.Bold)
                // The English form and its spacer appear only when en is non-empty, so a term with
                // no English form shows just the term.
                if (term.en.isNotEmpty()) {
                    Spacer(Modifier.width(8.dp))
                    Muted(term.en, size = 13.sp)
                }
            }
            Txt(term.`def`, size = 14.sp)
            // The subject name comes from content.subject for the term's subject. The line is cut
            // to one line so long lesson titles don't make the card taller.
            Muted("${content.subject(term.subject).hi} › ${term.lessonTitle}", size = 11.5.sp, maxLines = 1)
        }
        // This gap sits outside the panel and separates one card from the next in the list.
        Spacer(Modifier.height(8.dp))
    }
}

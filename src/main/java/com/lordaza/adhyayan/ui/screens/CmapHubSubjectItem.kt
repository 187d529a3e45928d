/*
 * Draws one subject card in the concept-map hub. The card is a clickable panel that opens that
 * subject's route. It shows the Hindi and English names and a single line of counts taken from
 * CmapSubjectMeta. When the user's cmapDone entries show progress, it also shows how many chapters
 * of this subject have been read. A fixed gap follows each card.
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
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.CmapSubjectMeta
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

internal class CmapHubSubjectItem(
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke(s: CmapSubjectMeta) {
        // Chapters of this subject already read ("<subjectId>/<chapterId>" entries)
        val done = vm.user.cmapDone.count { it.startsWith("${s.id}/") }
                Panel(onClick = { vm.navigate(Route.CmapSubject(s.id)) }) {
                    Txt(s.hi, size = 18.sp, weight = FontWeight.Bold)
                    Muted(s.en, size = 12.sp)
                    Spacer(Modifier.height(6.dp))
                    // The map and article segments are added only when their counts are positive;
                    // maps=0 and articles=3 gives "… प्रश्न · 3 अनुच्छेद".
                    Muted(
                        "${s.chapters} अध्याय · ${s.topics} शाखाएँ · ${s.questions} प्रश्न" +
                            (if (s.maps > 0) " · ${s.maps} नक्शे" else "") +
                            (if (s.articles > 0) " · ${s.articles} अनुच्छेद" else ""),
                    )
                    // When nothing has been read, the tally line and its small spacer are left out
                    // entirely.
                    if (done > 0) {
                        Spacer(Modifier.height(4.dp))
                        Txt(
                            "✓ $done अध्याय पढ\u093cे",
                            size = 12.5.sp,
                            color = LocalColors.current.ok,
                        )
                    }
                }
                // This spacer sits outside the Panel, so it separates one card from the next
                // rather than padding the card's content.
                Spacer(Modifier.height(10.dp))
    }
}

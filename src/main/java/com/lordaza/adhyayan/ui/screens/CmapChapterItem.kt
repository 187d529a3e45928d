/*
 * Renders the top of a chapter page as one lazy-list item: subject and collection pills, chapter
 * number and period, the title, content counts, a done chip, and an optional intro and
 * core-concept panel. Each optional part is skipped when its string or list is empty, so no stray
 * separator or spacer is drawn. The function holds no state of its own. The done flag comes from
 * the caller, and taps go to the view model through ChapterToggleAction with the given key.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.data.CmapSubject
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.Txt

@Composable
internal fun LazyItemScope.CmapChapterItem(
    col: AppColors,
    subject: CmapSubject,
    ch: CmapChapter,
    collTitle: String,
    done: Boolean,
    vm: AppViewModel,
    key: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Pill(subject.hi, bg = col.brandSoft, fg = col.brand)
        // The collection pill and its 6dp gap are drawn only together, so an empty title leaves
        // the subject pill alone in the row.
        if (collTitle.isNotEmpty()) {
            Spacer(Modifier.width(6.dp)); Pill(collTitle)
        }
    }
    Spacer(Modifier.height(6.dp))
    // The period is joined with " · " only when it is present; for example, chapter 4 with no
    // period shows just the number label.
    Muted(
        "अध्याय ${ch.number}" +
            (if (ch.period.isNotEmpty()) " · ${ch.period}" else ""),
        size = 12.5.sp
    )
    Txt(ch.title, size = 24.sp, weight = FontWeight.ExtraBold, lineHeight = 1.3f)
    Spacer(Modifier.height(6.dp))
    // The topic and question counts always appear, even when they are zero, while locations and
    // timeline are added only when non-empty. For example, 5 topics, no locations, 3 events and 10
    // questions give four fields joined by " · ", with the location part left out.
    Muted(
        "${ch.topics.size} शाखाएँ" +
            (if (ch.locations.isNotEmpty()) " · ${ch.locations.size} स्थान" else "") +
            (if (ch.timeline.isNotEmpty()) " · ${ch.timeline.size} घटनाएँ" else "") +
            " · ${ch.questions.size} प्रश्न"
    )

    Spacer(Modifier.height(10.dp))
    // The tap toggles the chapter's done mark (a second tap clears it). Label and highlight follow
    // only the done flag passed in.
    Chip(
        label = if (done) "✓ पढ़ लिया" else "पढ़ लिया चिह्नित करें",
        selected = done,
        onClick = ChapterToggleAction(vm, key),
        color = col.ok
    )
    if (ch.intro.isNotEmpty()) {
        Spacer(Modifier.height(12.dp))
        Txt(ch.intro, size = 16.sp, lineHeight = 1.75f)
    }
    if (ch.coreConcept.isNotEmpty()) {
        Spacer(Modifier.height(12.dp))
        Panel(bg = col.brandSoft, border = col.brand) { ChapterCoreBlock(col, ch) }
    }
}

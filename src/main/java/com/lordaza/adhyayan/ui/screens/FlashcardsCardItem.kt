/*
 * Renders one flashcard inside a lazy list item from state holders the caller owns. The flipped
 * state picks which face and which buttons appear. Index, order and known feed the header and the
 * progress bar. Tapping the card or a button passes these same holders into handler objects from
 * FlashcardsFlipClick and the calls like it, so any change made there recomposes this item.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.TermEntry
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.Txt

/** Flashcard list item: progress header, a tap-to-flip card and the answer buttons. */
@Composable
internal fun LazyItemScope.FlashcardsCardItem(
    col: AppColors,
    flipped: MutableState<Boolean>,
    index: MutableIntState,
    order: MutableState<List<TermEntry>>,
    known: MutableIntState,
    entry: TermEntry,
    content: Content,
    vm: AppViewModel
) {
    // Index is zero-based, so 1 is added. Index 0 in a 10-card order reads "1 / 10", followed by
    // the known count.
    Muted(
        "कार्ड ${index.intValue + 1} / ${order.value.size} · याद: ${known.intValue}",
        size = 12.5.sp
    )
    Spacer(Modifier.height(6.dp))
    // The fraction is index over deck size, so index 3 of 10 gives 0.3. The bar counts cards
    // already passed and reaches 0.9 on the last card.
    ProgressBar(index.intValue.toFloat() / order.value.size)
    Spacer(Modifier.height(12.dp))
    // The background follows flipped, so the two faces differ in colour as well as text. The
    // minimum of 220 dp keeps short terms from shrinking the card. The remember keyed on flipped
    // reuses one click handler while the same holder is passed.
    Box(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 220.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(if (flipped.value) col.brandSoft else col.paper)
            .clickable(onClick = remember(flipped) { FlashcardsFlipClick(flipped) })
            .padding(22.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Front side shows the term, back side its definition
            if (!flipped.value) {
                Txt(entry.term, size = 28.sp, weight = FontWeight.ExtraBold, align = TextAlign.Center, lineHeight = 1.3f)
                // The English line is left out when en is empty, so no blank muted row appears.
                if (entry.en.isNotEmpty()) Muted(entry.en, size = 15.sp)
                Spacer(Modifier.height(16.dp))
                Muted("पलटने के लिए दबाएँ", size = 12.sp)
            } else {
                Txt(entry.def, size = 17.sp, align = TextAlign.Center, lineHeight = 1.65f)
                Spacer(Modifier.height(14.dp))
                // The subject id is resolved through content.subject, and its hi name is joined to
                // the lesson title.
                Muted(
                    content.subject(entry.subject).hi + " · " + entry.lessonTitle,
                    size = 12.sp
                )
            }
        }
    }
    Spacer(Modifier.height(12.dp))
    // The answer buttons show only on the back face. The front face gets a single full-width
    // reveal button instead.
    if (flipped.value) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both row buttons take weight 1f, so they split the row width equally. This handler
            // is remembered on index and flipped.
            Btn(
                "फिर देखूँगा",
                remember(index, flipped) { FlashcardsNextClick(index, flipped) },
                Modifier.weight(1f),
                kind = "outline"
            )
            Btn("याद है ✓", FlashcardsKnownClick(vm, known, index, flipped), Modifier.weight(1f))
        }
        // This button sits below the row at full width, not inside it.
        Btn(
            "पूरा पाठ खोलें",
            FlashcardsOpenLessonClick(vm, entry),
            kind = "ghost",
            full = true
        )
    } else
        Btn(
            "उत्तर दिखाएँ",
            remember(flipped) { FlashcardsRevealClick(flipped) },
            Modifier.fillMaxWidth()
        )
}

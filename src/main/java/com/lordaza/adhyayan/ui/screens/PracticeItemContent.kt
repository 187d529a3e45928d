/*
 * Renders the practice setup form as one lazy-list item: four chip rows edit the shared pool,
 * count, negative-marking and seconds states, a panel summarises the chosen test, and a button
 * starts it. Because the chip rows write into the same MutableState fields that the summary and
 * the button read, a change in any row recomposes the summary. The size and actual values come in
 * from the caller and are only read here. Starting passes the current state values to
 * QuizPools.start and hands the result to the view model.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.QuizPools
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

/**
 * `item { ... }` content of [PracticeScreen]'s list: the test options (pool, question
 * count, negative marking, time per question), a summary panel and the start button.
 */
internal class PracticeItemContent(
    private val colors: AppColors,
    private val size: Int,
    private val pool: MutableState<String>,
    private val wrongCount: Int,
    private val content: Content,
    private val count: MutableState<Int>,
    private val neg: MutableState<String>,
    private val secs: MutableState<Int>,
    private val actual: Int,
    private val vm: AppViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Txt("किस चीज़ का टेस्ट?", size = 14.sp, weight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        ChipRow { PracticeScreenSubjectChips(pool, wrongCount, colors, content)() }
        Spacer(Modifier.height(14.dp))
        Txt("प्रश्नों की संख्या", size = 14.sp, weight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        ChipRow { PracticeScreenCountChips(count)() }
        Spacer(Modifier.height(14.dp))
        Txt("नेगेटिव मार्किंग", size = 14.sp, weight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        ChipRow { PracticeScreenNegativeChips(neg)() }
        Spacer(Modifier.height(14.dp))
        Txt("हर प्रश्न का समय", size = 14.sp, weight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        ChipRow { PracticeScreenSecsChips(secs)() }
        Spacer(Modifier.height(16.dp))
        Panel(bg = colors.paper2) {
            // The total time is seconds per question times actual, not times size. For example, 45
            // s × 20 questions gives 900 seconds, which is passed to hhmm.
            Txt(
                if (size == 0) "इस चयन में अभी कोई प्रश्न नहीं है."
                else "$actual प्रश्न · कुल समय ${hhmm(secs.value * actual)} · उपलब्ध प्रश्न: $size",
                size = 14.sp
            )
            // This hint is shown only when the "wrong" pool is selected and that pool has no
            // questions.
            if (pool.value == "wrong" && size == 0)
                Muted("कुछ टेस्ट देने के बाद आपके गलत किए प्रश्न यहाँ जुड़ेंगे।")
        }
        Spacer(Modifier.height(12.dp))
        // The button is disabled when size is 0.
        Btn(
            "टेस्ट शुरू करें",
            {
                val session = QuizPools.start(pool.value, content, vm.user, count.value, neg.value.toDouble(), secs.value)
                // A null session still shows a toast, since QuizPools.start may build nothing even
                // when size is above 0.
                if (session == null) vm.toast("इस चयन में प्रश्न नहीं हैं")
                else vm.startQuiz(session)
            },
            Modifier.fillMaxWidth(),
            enabled = size > 0
        )
    }
}

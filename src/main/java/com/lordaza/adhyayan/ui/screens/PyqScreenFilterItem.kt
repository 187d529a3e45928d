/*
 * Draws the filter header of a previous-year-question list: an optional note, total counts, year
 * chips, then subject or paper chips, a search box, a test button and the count of shown
 * questions. All inputs come in through the constructor. The four filter holders are MutableState
 * objects owned by the caller and handed to the chip rows and the search box, so selections are
 * written back to the caller. The filtered list arrives already computed; this class only reads
 * its size and passes it to StartQuiz.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.data.PyqSet
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.SearchBox
import com.lordaza.adhyayan.ui.components.Txt

internal class PyqScreenFilterItem(
    private val set: PyqSet,
    private val years: List<Int>,
    private val isMains: Boolean,
    private val subjects: List<String>,
    private val papers: List<String>,
    private val queryFilter: MutableState<String>,
    private val filtered: List<PyqItem>,
    private val yearFilter: MutableState<Int>,
    private val subjectFilter: MutableState<String>,
    private val content: Content,
    private val paperFilter: MutableState<String>,
    private val viewModel: AppViewModel,
    private val selectedTab: MutableState<String>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // An empty note draws nothing, so a set without a note starts directly at the counts.
        if (set.note.isNotEmpty()) {
            Notice(set.note, Modifier, null)
        }
        // Counts the whole set, not the filtered list, so with 100 items over 5 years this reads
        // 100 प्रश्न · 5 वर्ष whatever the filters are.
        Muted(
            "${set.items.size} प्रश्न · ${years.size} वर्ष",
            Modifier,
        )
        Spacer(Modifier.height(8.dp))
        Txt(
            "वर्ष",
            Modifier,
            13.sp,
            Color.Unspecified,
            FontWeight.Bold,
            false,
            null,
            0,
        )
        Spacer(Modifier.height(6.dp))
        ChipRow(
            Modifier,
        ) { PyqScreenYearChips(yearFilter, years)() }
        Spacer(Modifier.height(10.dp))
        // isMains decides between subject chips and paper chips, and either row is skipped when it
        // would hold only one option.
        if (!isMains && subjects.size > 1) {
            Txt(
                "विषय",
                Modifier,
                13.sp,
                Color.Unspecified,
                FontWeight.Bold,
                false,
                null,
                0,
            )
            Spacer(Modifier.height(6.dp))
            ChipRow(
                Modifier,
            ) { SubjectChips(subjectFilter, subjects, content)() }
            Spacer(Modifier.height(10.dp))
        }
        if (isMains && papers.size > 1) {
            Txt(
                "प्रश्नपत्र",
                Modifier,
                13.sp,
                Color.Unspecified,
                FontWeight.Bold,
                false,
                null,
                0,
            )
            Spacer(Modifier.height(6.dp))
            ChipRow(
                Modifier,
            ) { PaperChips(paperFilter, papers)() }
            Spacer(Modifier.height(10.dp))
        }

        val query = queryFilter.value
        // Keyed on the state object, so SearchBox gets the same QueryChanged instance across
        // recompositions, and a new one only if the caller passes a different holder.
        val onQueryChange = remember(queryFilter) { QueryChanged(queryFilter) }
        SearchBox(
            query,
            onQueryChange,
            "प्रश्न में खोजें",
            Modifier,
        )
        Spacer(Modifier.height(10.dp))
        // Only non-mains sets get a test button. The label shows the year when yearFilter is
        // nonzero, so 2019 gives "2019 का पूरा पेपर", and 0 falls back to the filtered-questions
        // label.
        if (!isMains) {
            // Full-width row holding the button that starts a test on the filtered questions
            val rowModifier = Modifier.fillMaxWidth()
            val horizontalArrangement = Arrangement.spacedBy(8.dp)
            Row(rowModifier, horizontalArrangement) {
            // StartQuiz and the boolean filtered.isNotEmpty() are both built from the same
            // filtered list, so an empty filter result is passed to Btn as false.
            Btn(
                if (yearFilter.value != 0) {
                    "${yearFilter.value} का पूरा पेपर"
                } else {
                    "फ़िल्टर किए प्रश्नों का टेस्ट"
                },
                StartQuiz(filtered, viewModel, yearFilter, selectedTab),
                Modifier,
                null,
                filtered.isNotEmpty(),
                true,
            )
            }
            Spacer(Modifier.height(6.dp))
        }
        // Shows the filtered size, set against the total for the whole set shown at the top.
        Muted(
            "${filtered.size} प्रश्न दिख रहे हैं",
            Modifier,
            12.sp,
            0,
        )
        Spacer(Modifier.height(6.dp))
    }
}

/*
 * Draws the header area of a subject screen: title, completion text and progress bar, a
 * practice-test chip, a search box and, when there are several categories, filter chips. The query
 * and selected category are MutableState objects passed in by the caller. Typing or tapping a chip
 * writes to them, and the caller decides which lessons follow in the list. Done count and lesson
 * list are also supplied from outside, so this class only reads them.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.data.Subject
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.subjColor
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.SearchBox
import com.lordaza.adhyayan.ui.components.Txt

internal class SubjectDetailItem(
    private val subject: Subject,
    private val done: Int,
    private val all: List<Lesson>,
    private val col: AppColors,
    private val q: MutableState<String>,
    private val cats: List<String>,
    private val vm: AppViewModel,
    private val cat: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope): Unit {
        Heading("विषय", subject.hi, subject.desc)
        Txt("$done / ${all.size} पाठ पूरे", size = 13.sp, color = col.muted)
        Spacer(Modifier.height(6.dp))
        // This guard avoids dividing by zero for a subject with no lessons; for example, 3 done of
        // 12 gives 0.25.
        ProgressBar(if (all.isEmpty()) 0f else done.toFloat() / all.size.toFloat(), color = subjColor(subject, col))
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.Top) {
            Chip("✍ इस विषय का टेस्ट", false, { vm.navigate(Route.Practice) })
        }
        Spacer(Modifier.height(10.dp))
        SearchBox(
            value = q.value,
            onChange = { q.value = it },
            placeholder = "इस विषय में खोजें",
        )
        Spacer(Modifier.height(10.dp))
        // Filter chips, and their trailing spacer, appear only when cats holds at least two
        // entries.
        if (cats.size > 1) {
            ChipRow {
                // An empty category string means no filter, so this chip is selected then, and its
                // count is the whole lesson list.
                Chip("सभी", cat.value.isEmpty(), { cat.value = "" }, count = all.size)
                for (c in cats) {
                    // Each count is the number of lessons whose category equals c exactly,
                    // recomputed on every recomposition.
                    Chip(
                        c,
                        cat.value == c,
                        { cat.value = c },
                        count = all.count { it.category == c },
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

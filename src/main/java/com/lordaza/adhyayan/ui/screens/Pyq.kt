/*
 * Shows a bank of previous-year questions in two tabs, prelims MCQs and mains questions, with
 * year, subject or paper, and text filters. The screen loads a PyqSet for the current tab through
 * vm.pyq and shows a loading or error state until it arrives. The filter states live here and are
 * passed to the header and filter items, which change them. Each change re-runs the filter and
 * resets paging to the first 25 items. McqCard and MainsCard each keep their own per-item state,
 * keyed on the item id.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.data.PyqKinds
import com.lordaza.adhyayan.data.PyqSet
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Empty
import com.lordaza.adhyayan.ui.components.OptState
import com.lordaza.adhyayan.ui.components.OptionRow
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Txt

// =============================================================================
// PYQ (बैंक) — previous-year MCQ and mains questions, filtered by year,
// subject / paper and a free-text search.
// =============================================================================
@Composable
fun PyqScreen(vm: AppViewModel, c: Content, tabArg: String, subjectArg: String) {
    val col = LocalColors.current
    // Seeded from tabArg only on first composition; rememberSaveable keeps the chosen tab across
    // recreation, so a later tabArg value does not replace it.
    val tab = rememberSaveable { mutableStateOf(tabArg) }
    val year = rememberSaveable(init = PyqScreenYearState)
    // Holds the prelims subject filter, seeded from subjectArg; the value "all" turns the subject
    // check off.
    val pf = rememberSaveable { mutableStateOf(subjectArg) }
    val paper = rememberSaveable(init = PyqScreenPaperState)
    val query = rememberSaveable(init = PyqScreenQueryState)
    // Reset paging whenever a filter changes.
    val shown = remember(tab.value, year.value, pf.value, paper.value, query.value) { mutableIntStateOf(25) }
    // Keyed on the tab, so a tab switch starts with no set and no error even before the effect
    // below runs.
    var set by remember(tab.value) { mutableStateOf<PyqSet?>(null) }
    var err by remember(tab.value) { mutableStateOf(false) }
    // Restarts on every tab change, cancelling any load still running for the old tab.
    LaunchedEffect(tab.value) {
        // Clearing first makes the loading placeholder show while the new tab loads.
        set = null; err = false
        try {
            set = vm.pyq(tab.value)
        } catch (e: Exception) {
            err = true
        }
    }

    Page {
        // Switching tab resets the year to 0 and the subject (prelims) or the paper (mains) to
        // "all". This keeps a choice from the earlier list from hiding every item.
        item { PyqScreenHeaderItem(tab, year, pf, paper)(this) }

        // Copied to a local val because the delegated var cannot be smart-cast to non-null.
        val s = set
        // The error is checked first, so a failed load shows the error message instead of the
        // loading one.
        when {
            err -> item {
                Empty("बैंक लोड नहीं हो सका।", "इंटरनेट कनेक्शन जाँचें और नीचे खींचकर ताज़ा करें।")
            }
            s == null -> item { Empty("बैंक लोड हो रहा है…", "कुछ ही क्षणों में") }
            else -> {
                val isM = tab.value == "mains"
                // Distinct years, newest first, feed the year chips.
                val years = s.items.map { it.year }.distinct().sortedDescending()
                // Blank subjects are dropped; distinct keeps the order of first appearance.
                val subjects = s.items.map { it.subject }.filter { it.isNotEmpty() }.distinct()
                val papers = s.items.map { it.paper }.filter { it.isNotEmpty() }.distinct()
                // All four checks must pass. The subject check applies only on prelims and the
                // paper check only on mains. The query is trimmed and matched case-insensitively
                // against the question and topic joined by a space, so " Rivers " matches a topic
                // "rivers". A blank query matches everything.
                val filtered = s.items.filter { it ->
                    (year.value == 0 || it.year == year.value) &&
                        (isM || pf.value == "all" || it.subject == pf.value) &&
                        (!isM || paper.value == "all" || it.paper == paper.value) &&
                        (query.value.isBlank() ||
                            "${it.question} ${it.topic}".contains(query.value.trim(), true))
                }
                item { PyqScreenFilterItem(s, years, isM, subjects, papers, query, filtered, year, pf, c, paper, vm, tab)(this) }
                item {
                    Panel {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Pill(
                                buildString {
                                    // On prelims the label names the selected subject, or its
                                    // "all" label, through PyqKinds.subjectLabel.
                                    append(if (isM) "मुख्य प्रश्न" else "${PyqKinds.subjectLabel(pf.value, c.defaults)} प्रश्न")
                                    // Year 0 means all years, so no year is appended.
                                    if (year.value != 0) append(" · ${year.value}")
                                },
                                bg = col.brandSoft, fg = col.brand,
                            )
                            Spacer(Modifier.weight(1f))
                            // Counts every filtered item, not only those shown so far.
                            Muted("${filtered.size} प्रश्न", size = 11.5.sp)
                        }
                    }
                }
                if (filtered.isEmpty()) {
                    item { Empty("कोई प्रश्न नहीं मिला।", "फ़िल्टर बदलें या खोज हटाएँ।") }
                }
                // Renders only the first shown.intValue items; take returns the whole list when it
                // is shorter.
                listItems(filtered.take(shown.intValue)) { PyqScreenItemCard(isM, c)(it) }
                // With 60 filtered items and 25 shown, the more button appears; with 20 filtered,
                // it does not.
                if (filtered.size > shown.intValue) {
                    item { PyqScreenMoreButton(filtered, shown)(this) }
                }
            }
        }
    }
}

/** MCQ card: picking an option (or the reveal button) shows the correct/wrong marks. */
@Composable
internal fun McqCard(item: PyqItem, c: Content) {
    val col = LocalColors.current
    // -1 means unanswered. Keyed on the item id, so a card keeps its own choice when the filtered
    // list shifts; saveable, so it outlasts the card scrolling out of view.
    var sel by rememberSaveable(item.id) { mutableIntStateOf(-1) }
    Panel(pad = 12.dp) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Pill("${item.year}", bg = col.brandSoft, fg = col.brand)
            Spacer(Modifier.width(6.dp))
            if (item.subject.isNotEmpty()) Pill(PyqKinds.subjectLabel(item.subject, c.defaults))
            if (item.provisional) {
                Spacer(Modifier.width(6.dp))
                Pill("अनंतिम उत्तर", bg = col.accentSoft, fg = col.accent)
            }
        }
        Spacer(Modifier.height(6.dp))
        Txt(item.question, size = 15.5.sp, weight = FontWeight.SemiBold)
        Spacer(Modifier.height(4.dp))
        // Letters come from the index, so the options read A, B, C and so on.
        item.options.forEachIndexed { i, opt ->
            OptionRow(
                letter = ('A' + i).toString(),
                text = opt,
                state = when {
                    // Until a choice is made, every option looks normal.
                    sel < 0 -> OptState.Normal
                    // The correct option is tested before the chosen one, so a right pick shows as
                    // Correct rather than Wrong.
                    i == item.answer -> OptState.Correct
                    // A wrong pick is marked Wrong beside the Correct answer; every other option
                    // is dimmed.
                    i == sel -> OptState.Wrong
                    else -> OptState.Dim
                },
                onClick = if (sel < 0) ({ sel = i }) else null,
            )
        }
        if (sel < 0) {
            // Revealing sets the selection to the answer itself, so the answer shows as Correct
            // and nothing shows as Wrong.
            Btn("उत्तर देखें", onClick = { sel = item.answer },
                kind = "ghost", full = true)
        } else if (item.explanation.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            Txt(item.explanation, size = 13.5.sp, color = col.ink2)
        }
    }
}

/** Mains card: question details, with a toggle that reveals the answer frame and keywords. */
@Composable
internal fun MainsCard(item: PyqItem) {
    val col = LocalColors.current
    // Plain remember, unlike McqCard, so the outline closes again once the card leaves
    // composition.
    var open by remember(item.id) { mutableStateOf(false) }
    Panel(pad = 12.dp) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Pill("${item.year}", bg = col.brandSoft, fg = col.brand)
            Spacer(Modifier.width(6.dp))
            // Falls back to the raw paper code when paperHi has no Hindi label for it.
            Pill(PyqKinds.paperHi[item.paper] ?: item.paper)
            // Marks and word counts of zero or less are hidden.
            if (item.marks > 0) {
                Spacer(Modifier.width(6.dp))
                Pill("${item.marks} अंक")
            }
            if (item.words > 0) {
                Spacer(Modifier.width(6.dp))
                Pill("${item.words} शब्द")
            }
        }
        Spacer(Modifier.height(6.dp))
        Txt(item.question, size = 15.5.sp, weight = FontWeight.SemiBold)
        if (item.topic.isNotEmpty()) {
            Muted(item.topic, size = 12.sp)
        }
        // The toggle is offered only when there is an outline or keywords to reveal.
        if (item.frame.isNotEmpty() || item.keywords.isNotEmpty()) {
            Btn(if (open) "रूपरेखा छिपाएँ" else "उत्तर की रूपरेखा",
                onClick = { open = !open }, kind = "ghost", full = true)
            if (open) {
                Column {
                    if (item.frame.isNotEmpty()) Bullets(item.frame, size = 14.sp)
                    if (item.keywords.isNotEmpty()) {
                        Spacer(Modifier.height(6.dp))
                        Txt("मुख्य शब्द", size = 12.sp, weight = FontWeight.Bold, color = col.brand)
                        ChipRow { item.keywords.forEach { Pill(it) } }
                    }
                }
            }
        }
    }
}

// Plain reads and writes of the filter states, as the tab and year chips call them.
internal fun screenTab(s: MutableState<String>) = s.value
internal fun setScreenTab(s: MutableState<String>, v: String) { s.value = v }
internal fun setScreenSubject(s: MutableState<String>, v: String) { s.value = v }
internal fun setScreenPaper(s: MutableState<String>, v: String) { s.value = v }
internal fun screenYear(s: MutableState<Int>) = s.value
internal fun setScreenYear(s: MutableState<Int>, v: Int) { s.value = v }
/**
 * McqCard treats -1 as unanswered and any other value as the chosen option index.
 */
internal fun setMcqSelection(s: MutableIntState, v: Int) { s.intValue = v }
internal fun mainsCardOpen(s: MutableState<Boolean>) = s.value
internal fun setMainsCardOpen(s: MutableState<Boolean>, v: Boolean) { s.value = v }

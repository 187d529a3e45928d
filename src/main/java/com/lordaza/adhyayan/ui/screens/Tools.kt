/*
 * Builds five Compose screens that read lesson and term data from Content and user progress from
 * AppViewModel, along with the task row that the planner uses. Each list screen keeps its filters
 * in rememberSaveable state: search text and a subject key, where "all" means no subject filter.
 * It derives a filtered list inside remember blocks keyed on those filters, then renders only a
 * capped prefix of that list, which a Load more button enlarges. The flashcard screen walks a
 * shuffled copy of a deck using an index and logs activity for each card marked known. The
 * planner splits vm.user.tasks into overdue, today and upcoming by comparing ISO date strings, and
 * leaves adding, toggling, removing and plan generation to the view model.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Empty
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SearchBox
import com.lordaza.adhyayan.ui.components.Txt

import java.time.LocalDate

/**
 * Flashcards, Glossary, Revision and Timeline — recall tools built from the
 * bundled lesson and term content — plus the study Planner.
 */

private data class TlRow(val y: Double, val year: String, val event: String, val lesson: String, val subject: String)

// ==========================================================================
// Flashcards — every glossary term as a card: term → definition.
// Step through the deck and mark what you know; the known count is shown at the end.
// ==========================================================================
@Composable
fun FlashcardsScreen(vm: AppViewModel, c: Content) {
    val t = LocalColors.current
    // Deck: "all" or a single subject key. Remembered so returning lands on the same deck.
    var deck by rememberSaveable { mutableStateOf("all") }

    /**
     * Cards are the terms whose subject equals the deck key, or every term when the key is "all".
     * The list is recomputed only when the deck or the content changes.
     */
    val cards = remember(deck, c) {
        c.terms.filter { deck == "all" || it.subject == deck }
    }
    // Order is a shuffled snapshot per deck; index advances as cards get marked.
    var order by remember(deck, c) { mutableStateOf(cards.shuffled()) }
    /**
     * Index, flip state and known count use the same keys as the order, so choosing another deck
     * starts a fresh pass at card 0 with nothing counted. Only the deck uses rememberSaveable, so
     * after recreation the deck survives but the pass restarts with a new shuffle.
     */
    var index by remember(deck, c) { mutableIntStateOf(0) }
    var flipped by remember(deck, c) { mutableStateOf(false) }
    var known by remember(deck, c) { mutableIntStateOf(0) }

    /**
     * Only subjects that own at least one term get a deck button, and they keep the order of
     * c.subjects.
     */
    val subjectsWithTerms = remember(c) { c.subjects.filter { s -> c.terms.any { it.subject == s.id } } }

    Page {
        // Header + deck picker
        item {
            Heading(
                eyebrow = "Recall practice — one card at a time",
                title = "Terms & flashcards",
                desc = "Every local-language term in your subjects, as a card. Flip to check the meaning; mark what you know until it's automatic. Vocabulary quizzes are part of Mathura (KKS) and Gorkha (CDC).",
            )
            ChipRow(listOf("all" to "All subjects") + subjectsWithTerms.map { it.id to it.hi },
                deck) { deck = it }
        }

        // There are three states: an empty deck, a finished pass once index has moved past the
        // last card (for example index 12 of a 12-card order), or the current card.
        if (order.isEmpty()) {
            item { Empty("No terms loaded for this deck yet.") }
        } else if (index >= order.size) {
            item {
                Box(Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                    Panel(Modifier.fillMaxWidth(), bg = t.okSoft, pad = 20.dp,
                        border = t.okSoft) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Txt("Deck complete — $known of ${order.size} known.", weight = FontWeight.W700, lineHeight = 1.5f)
                            Spacer(Modifier.height(12.dp))
                            Row(verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)) {
                                Btn("Shuffle again", {
                                    // Reshuffles from cards rather than from order, and clears
                                    // every counter so the score starts over.
                                    order = cards.shuffled(); index = 0; flipped = false; known = 0
                                }, kind = "primary")
                            }
                        }
                    }
                }
            }
        } else {
            // order[index] is in range here because the earlier branches have ruled out an empty
            // order and index >= order.size.
            val card = order[index]
            item {
                Column(Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp)) {
                    // The position is shown 1-based, so index 0 of 12 cards reads 1 / 12.
                    Txt("${index + 1} / ${order.size}  ·  ${known} known",
                        size = 12.sp, color = t.muted)
                    Txt(card.term, weight = FontWeight.W800,
                        lineHeight = 1.5f)
                    // The meaning line appears only when the term has an en value.
                    card.en?.let { Txt(it, color = t.ink2, lineHeight = 1.4f) }
                    Spacer(Modifier.height(4.dp))
                    Btn(if (flipped) "Hide meaning" else "Show meaning",
                        { flipped = !flipped }, kind = "ghost", full = true)
                    if (flipped) {
                        Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(t.paper2)
                            .border(1.dp, t.border, RoundedCornerShape(14.dp)).padding(14.dp)) {
                            Txt(card.def, lineHeight = 1.6f)
                        }
                        Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                            Btn("I know this", {
                                // The known count lives in this screen's state; the verdict logs
                                // a day's activity. After that the pass moves on and the card
                                // closes.
                                vm.logActivity(1)
                                known += 1; index += 1; flipped = false
                            }, Modifier.weight(1f), kind = "accent")
                            Btn("Still learning", {
                                // The known counter is left unchanged.
                                index += 1; flipped = false
                            }, Modifier.weight(1f), kind = "ghost")
                        }
                        // Skipping advances without writing anything to the user record or to the
                        // known count.
                        Btn("Skip for now", { index += 1; flipped = false }, kind = "ghost", full = true)
                        Btn("पूरा पाठ खोलें", FlashcardsOpenLessonClick(vm, card), kind = "ghost", full = true)
                    }
                    Spacer(Modifier.height(4.dp))
                    // Reshuffles the current order and restarts at card 0 with the known count
                    // cleared, without rebuilding the deck.
                    Btn("Shuffle", { order = order.shuffled(); index = 0; flipped = false; known = 0 }, kind = "ghost", icon = androidx.compose.material.icons.Icons.Filled.Refresh, full = true)
                }
            }
        }
    }
}

// ==========================================================================
// Glossary — every term, searchable and filterable by subject,
// shown 60 at a time so a long list never stutters.
// ==========================================================================
@Composable
fun GlossaryScreen(vm: AppViewModel, c: Content) {
    val t = LocalColors.current
    // Search and subject filter survive recreation.
    var q by rememberSaveable { mutableStateOf("") }
    var subject by rememberSaveable { mutableStateOf("all") }
    // The display cap is keyed on the search and the subject, so any filter change drops back to
    // the first 60 rows.
    var shown by remember(q, subject) { mutableIntStateOf(60) }

    // Terms are filtered by subject first. The trimmed, lowercased query is then matched as a
    // substring of term, en and definition joined with spaces. A blank query keeps every term of
    // the subject.
    val list = remember(q, subject, c) {
        val nq = q.trim().lowercase()
        c.terms.filter { term ->
            (subject == "all" || term.subject == subject) &&
                (nq.isEmpty() || (term.term + " " + term.en + " " + term.def).lowercase().contains(nq))
        }
    }
    // Only subjects that have at least one term get a filter button.
    val subs = remember(c) { c.subjects.filter { s -> c.terms.any { it.subject == s.id } } }

    Page {
        item {
            Heading(
                eyebrow = "A–Z reference of every local-language term",
                title = "Glossary",
                desc = "— Search ${c.terms.size} key terms across every subject. Tap any row to see where it appears, then revise it in context.",
            )
            SearchBox(q, { q = it }, "Search terms, meanings, definitions…")
            ChipRow(listOf("all" to "All") + subs.map { it.id to it.hi },
                subject) { subject = it }
        }

        if (list.isEmpty()) item { Empty("No matches — try a different search.") }
        // Only the first shown rows are built. With 130 matches that is 60 rows, then 120 after
        // one Load more, then all 130 after a second.
        listItems(list.take(shown)) { term -> GlossaryTermItem(vm, c, t)(term) }
        // The button disappears once shown reaches or passes the list size.
        if (list.size > shown) item {
            Box(Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                Btn("Load more", { shown += 60 }, kind = "ghost")
            }
        }
    }
}

// ==========================================================================
// Revision — lessons with a summary, searchable, filterable by subject and
// optionally limited to completed lessons; shown 20 at a time.
// ==========================================================================
@Composable
fun RevisionScreen(vm: AppViewModel, c: Content) {
    val t = LocalColors.current
    var subject by rememberSaveable { mutableStateOf("all") }
    var q by rememberSaveable { mutableStateOf("") }
    var onlyDone by rememberSaveable { mutableStateOf(false) }

    // The key is the completed count rather than the set itself, so the list refreshes whenever
    // marking a lesson done or undone changes that size.
    val list = remember(subject, q, onlyDone, vm.user.completed.size, c) {
        // Lessons without a summary are dropped, along with those outside the subject or
        // completed-only filter. The pre-filtered list and the raw query are what c.searchLessons
        // receives.
        c.searchLessons(q, c.lessons.filter { l ->
            l.summary.isNotEmpty() &&
                (subject == "all" || l.subject == subject) &&
                (!onlyDone || vm.user.completed.contains(l.id))
        })
    }
    // Starts at 20 and grows by 20 per Load more. A change of subject, query or the completed-only
    // toggle resets it.
    var shown by remember(subject, q, onlyDone) { mutableIntStateOf(20) }

    Page {
        item {
            Heading(
                eyebrow = "Lesson summaries for quick revision",
                title = "Revision",
            )
            SearchBox(q, { q = it }, "Search lessons…")
            ChipRow(listOf("all" to "All") + c.subjects.map { it.id to it.hi },
                subject) { subject = it }
            // The label names the current mode, not the action; tapping switches between the two
            // modes.
            Btn(if (onlyDone) "Completed lessons only" else "All lessons",
                { onlyDone = !onlyDone }, kind = "ghost")
        }

        if (list.isEmpty()) item { Empty("No lessons match — try another search or subject.") }
        listItems(list.take(shown)) { lesson -> RevisionLessonItem(t, c, vm)(lesson) }
        if (list.size > shown) item {
            Box(Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                Btn("Load more", { shown += 20 }, kind = "ghost")
            }
        }
    }
}

// ==========================================================================
// Timeline — every timeline event across the lessons, in year order.
// ==========================================================================
@Composable
fun TimelineScreen(vm: AppViewModel, c: Content) {
    val t = LocalColors.current
    // Search + subject filter + a display cap so a big timeline never stutters
    // the feed (same pattern as Glossary/Revision).
    var q by rememberSaveable { mutableStateOf("") }
    var subject by rememberSaveable { mutableStateOf("all") }

    // Events without a numeric year value are left out.
    val list = remember(c) {
        // Flattens every lesson's timeline into rows tagged with the lesson id and subject, built
        // once per content. Events whose y is null are skipped. Rows are sorted by y ascending,
        // and because sortedBy is stable, equal values keep their lesson order.
        c.lessons.flatMap { l ->
            l.timeline.mapNotNull { e ->
                val y = e.y ?: return@mapNotNull null
                TlRow(y, e.year, e.event, l.id, l.subject)
            }
        }.sortedBy { it.y }
    }
    // Subject buttons come only from subjects that actually have events, in the order each subject
    // first appears on the sorted timeline.
    val subs = remember(list) { list.map { it.subject }.distinct().map { c.subject(it) } }

    // The trimmed, lowercased query is matched against the year text and the event joined by a
    // space.
    val filtered = remember(q, subject, list) {
        val nq = q.trim().lowercase()
        list.filter { r ->
            (subject == "all" || r.subject == subject) &&
                (nq.isEmpty() || (r.year + " " + r.event).lowercase().contains(nq))
        }
    }
    // The cap is 80 rows, reset on any filter change and raised by 80 per Load more.
    var shown by remember(q, subject) { mutableIntStateOf(80) }

    Page {
        item {
            // The lead counts the filtered events, so it reflects the current search and subject
            // rather than the full timeline.
            Heading(
                eyebrow = "Dates & events in order",
                title = "Timeline",
                desc = "— ${filtered.size} events you need for the papers, oldest first. Search or filter by subject; tap a row to revise the topic behind it.",
            )
            SearchBox(q, { q = it }, "Search events, years…")
            ChipRow(listOf("all" to "All") + subs.map { it.id to it.hi },
                subject) { subject = it }
        }

        if (filtered.isEmpty()) item { Empty("No timeline events match — try another search or subject.") }
        listItems(filtered.take(shown)) { row -> TimelineRow(vm, t, c, row) }
        if (filtered.size > shown) item {
            Box(Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                Btn("Load more", { shown += 80 }, kind = "ghost")
            }
        }
    }
}

/** One timeline event: year, event and subject; a tap opens the lesson it comes from. */
@Composable
private fun TimelineRow(vm: AppViewModel, t: AppColors, c: Content, row: TlRow) {
    Panel(onClick = { vm.openLesson(row.lesson) }, pad = 12.dp) {
        Row(verticalAlignment = Alignment.Top) {
            Txt(row.year, Modifier.width(86.dp), 14.sp, t.brand, FontWeight.Bold)
            Column(Modifier.weight(1f)) {
                Txt(row.event, size = 14.5.sp)
                Muted(c.subject(row.subject).hi, size = 11.5.sp)
            }
        }
    }
}

// ==========================================================================
// Planner — dated tasks (overdue, today, upcoming) in one agenda.
// ==========================================================================
@Composable
fun PlannerScreen(vm: AppViewModel, c: Content) {
    val t = LocalColors.current
    // The date is read on every recomposition, so a screen left open past midnight regroups its
    // tasks on the next redraw.
    val today = LocalDate.now()
    // LocalDate.toString gives yyyy-MM-dd, whose plain string order matches date order. The
    // comparisons below rely on task dates being stored in that same form.
    val todayKey = today.toString()
    // The draft title and date use plain remember and are lost on recreation, while weeks
    // survives.
    val title = remember { mutableStateOf("") }
    val date = remember { mutableStateOf(todayKey) }
    // Weeks until the exam, used when generating the study plan.
    val weeks = rememberSaveable { mutableIntStateOf(4) }
    var showAll by remember { mutableStateOf(false) }

    val tasks = vm.user.tasks
    // Overdue holds only unfinished past tasks, oldest first. Finished past tasks fall into no
    // group and are not listed.
    val overdue = tasks.filter { !it.done && it.date < todayKey }.sortedBy { it.date }
    // Today keeps done tasks as well, so they stay visible with their tick.
    val todayT = tasks.filter { it.date == todayKey }
    // Upcoming includes finished future tasks too, earliest first.
    val upcoming = tasks.filter { it.date > todayKey }.sortedBy { it.date }
    // These two counts cover only tasks flagged as plan entries and feed the progress line on the
    // planning card.
    val planCount = tasks.count { it.plan }
    val planDone = tasks.count { it.plan && it.done }

    Page {
        item { PlannerTopItem(vm, t, title, date, todayKey, today, planCount, planDone, weeks, c)(this) }

        if (overdue.isNotEmpty()) {
            item { PlannerOverdueHeader(overdue)(this) }
            // At most 20 overdue rows are listed, while the section label shows the full count.
            listItems(overdue.take(20)) { x -> TaskRow(vm, x.id, c, showDate = true) }
        }
        // The heading shows the same key used for grouping.
        item { PlannerTodayHeader(todayKey)(this) }
        if (todayT.isEmpty()) item { Empty("Nothing scheduled for today — add a task above.") }
        listItems(todayT) { x -> TaskRow(vm, x.id, c) }

        if (upcoming.isNotEmpty()) {
            item { PlannerUpcomingHeader(upcoming)(this) }
            // Upcoming shows 14 rows until Show all is tapped. With 20 upcoming tasks the button
            // reads Show all 20, and once tapped, showAll stays on for the life of this screen.
            val cap = if (showAll) upcoming.size else 14
            listItems(upcoming.take(cap)) { x -> TaskRow(vm, x.id, c, showDate = true) }
            if (upcoming.size > cap) item {
                Box(Modifier.fillMaxWidth().padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
                    Btn("Show all ${upcoming.size}", { showAll = true }, kind = "ghost")
                }
            }
        }
    }
}

/**
 * One agenda row: a tap-to-complete checkbox, the task text (opens its linked
 * lesson), an optional date, and a delete.
 */
@Composable
internal fun TaskRow(vm: AppViewModel, id: String, c: Content, showDate: Boolean = false) {
    val t = LocalColors.current
    // Each row receives an id and looks up the live task, so a toggle shows on the next
    // recomposition. If the task has been removed, the row draws nothing.
    val task = vm.user.tasks.firstOrNull { it.id == id } ?: return
    Row(
        Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp)).background(t.paper)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox tile takes the ok colour when the task is done, and a tap toggles it
        // through the view model.
        Box(
            Modifier.width(28.dp).height(28.dp).clip(RoundedCornerShape(8.dp))
                .background(if (task.done) t.ok else t.paper2)
                .clickable { vm.toggleTask(id) },
            contentAlignment = Alignment.Center,
        ) {
            Txt(if (task.done) "✓" else "", size = 14.sp, color = Color.White, lineHeight = 1.1f)
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f).clickable {
            // Opens the linked lesson only when the task has one and that id exists in c.byId;
            // otherwise the tap does nothing.
            task.lesson?.let { if (c.byId.containsKey(it)) vm.openLesson(it) }
        }) {
            Txt(task.title, size = 14.5.sp, lineHeight = 1.35f,
                color = if (task.done) t.muted else t.ink)
            // Dates are shown only in the overdue and upcoming groups, because every row under
            // today shares the same date.
            if (showDate) Muted(task.date, size = 11.5.sp)
        }
        // Deletes the task at once through the view model, with no confirmation step.
        Btn("✕", { vm.removeTask(id) }, kind = "ghost", small = true)
    }
}

// Planner draft state, read and written by the planner's form, chips and roadmap clicks.
internal fun plannerTitle(s: MutableState<String>) = s.value
internal fun setPlannerTitle(s: MutableState<String>, v: String) { s.value = v }
internal fun plannerDate(s: MutableState<String>) = s.value
internal fun setPlannerDate(s: MutableState<String>, v: String) { s.value = v }
internal fun plannerWeeks(s: MutableIntState) = s.intValue
internal fun setPlannerWeeks(s: MutableIntState, v: Int) { s.intValue = v }

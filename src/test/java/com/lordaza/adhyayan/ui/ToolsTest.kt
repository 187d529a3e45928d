/*
 * Tests the flashcards, glossary, revision, timeline and planner tools, each composed straight in
 * the app theme. Helpers find nodes by exact or substring text, scroll them into view with
 * performScrollTo or the lazy list's scroll-to-node, and type into text fields by index.
 * Assertions read vm.current, vm.user.activity and vm.user.tasks after taps.
 */
package com.lordaza.adhyayan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.composeHost
import com.lordaza.adhyayan.data.Clock
import com.lordaza.adhyayan.loadedVm
import com.lordaza.adhyayan.ui.screens.FlashcardsScreen
import com.lordaza.adhyayan.ui.screens.GlossaryScreen
import com.lordaza.adhyayan.ui.screens.PlannerScreen
import com.lordaza.adhyayan.ui.screens.RevisionScreen
import com.lordaza.adhyayan.ui.screens.TimelineScreen
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @get:Rule(order = 0) val host = composeHost
    @get:Rule(order = 1) val rule = createComposeRule()
    private val vm = loadedVm()
    private val c get() = vm.content!!

    /**
     * The screen is composed directly, so taps that change vm.current do not replace it; a later
     * tap still finds the same screen.
     */
    private fun show(screen: @Composable () -> Unit) =
        rule.setContent { AdhyayanTheme(vm.defaults, vm.themeId, vm.themeMode, vm.fontScale) { screen() } }

    private fun text(t: String, sub: Boolean = false) = rule.onNodeWithText(t, substring = sub)
    /**
     * Exact text only; the node must sit inside a scrollable parent for performScrollTo to bring
     * it into view.
     */
    private fun tap(t: String) = text(t).performScrollTo().performClick()
    /**
     * Text fields are excluded so text typed into the input is not taken for a list row.
     */
    private fun scrollTo(t: String) = rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(t) and !hasSetTextAction())
    /**
     * Passes only when no node contains t.
     */
    private fun gone(t: String) = rule.onAllNodesWithText(t, substring = true).assertCountEquals(0)
    /**
     * Appends to the i-th field on screen.
     */
    private fun type(i: Int, t: String) = rule.onAllNodes(hasSetTextAction())[i].performTextInput(t)

    @Test fun flashcardsFlipOpenLessonAndIKnowLogsActivity() {
        show { FlashcardsScreen(vm, c) }
        tap("भूगोल")                                        // the deck with one card
        text("एल नीनो").assertExists()
        tap("Show meaning")
        text("पूर्वी प्रशांत महासागर", sub = true).assertExists()
        tap("पूरा पाठ खोलें")
        assertEquals(Route.Lesson("geography-indian-monsoon"), vm.current)
        // Knowing a card logs one activity for today and finishes the one-card deck.
        tap("I know this")
        text("Deck complete — 1 of 1 known.").assertExists()
        assertEquals(1, vm.user.activity[Clock.todayKey()])
        tap("इतिहास")                                       // two cards: one known, shuffle, then both known
        tap("Show meaning"); tap("I know this"); tap("Shuffle")
        repeat(2) { tap("Show meaning"); tap("I know this") }
        text("Deck complete — 2 of 2 known.").assertExists()
    }

    @Test fun glossarySearchAndSubjectFilter() {
        show { GlossaryScreen(vm, c) }
        // An English query matches a term by its English name and hides the other terms.
        type(0, "repo")
        text("रेपो दर").assertExists()
        gone("सत्याग्रह")
        rule.onAllNodes(hasSetTextAction())[0].performTextClearance()
        // The subject chip shows only that subject's terms once the search is cleared.
        tap("इतिहास")
        text("सत्याग्रह").assertExists()
        text("व्यपगत का सिद्धांत").assertExists()
        gone("संप्रभु")
    }

    @Test fun revisionCompletedOnly() {
        // Completed before the screen is composed, so the completed-only view lists just this
        // lesson.
        vm.toggleComplete("polity-preamble")
        show { RevisionScreen(vm, c) }
        // Tapping the filter switches its label from all lessons to completed only.
        tap("All lessons")
        text("Completed lessons only").assertExists()
        text("संविधान की प्रस्तावना").assertExists()
        gone("1857 का विद्रोह")
        gone("मौलिक अधिकार")
    }

    @Test fun timelineSearchAndRowOpensItsLesson() {
        show { TimelineScreen(vm, c) }
        type(0, "रमन")
        gone("अवध का विलय")
        tap("रमन को नोबेल पुरस्कार")
        assertEquals(Route.Lesson("ca-2026-national-science-day"), vm.current)
    }

    @Test fun plannerAddForTomorrowToggleAndDelete() {
        // ISO form, e.g. 2025-03-05, the same form the task stores as its date.
        val tomorrow = LocalDate.now().plusDays(1).toString()
        show { PlannerScreen(vm, c) }
        type(0, "मानसून दोहराएँ")
        tap("कल")
        tap("काम जोड़ें")
        // Exactly one task must exist; single() throws otherwise.
        val task = vm.user.tasks.single()
        assertEquals("मानसून दोहराएँ" to tomorrow, task.title to task.date)
        scrollTo(tomorrow)                                  // upcoming rows show their date
        // The tick box is found as a clickable node with empty text that is not the input field.
        val tickBox = hasClickAction() and hasText("") and !hasSetTextAction()
        rule.onNode(tickBox).performScrollTo().performClick()
        assertTrue(vm.user.tasks.single().done)
        // Ticking a task done logs one activity for today.
        assertEquals(1, vm.user.activity[Clock.todayKey()])
        tap("✕")
        assertTrue(vm.user.tasks.isEmpty())
    }

    @Test fun plannerRoadmapForNWeeksThenClear() {
        val today = LocalDate.now()
        show { PlannerScreen(vm, c) }
        tap("1 हफ़्ता")
        tap("रोडमैप बनाएँ")
        // 12 pending lessons over one week: two a day on six days
        val plan = vm.user.tasks.filter { it.plan }
        assertEquals(12, plan.size)
        assertEquals(today.plusDays(5).toString(), plan.maxOf { it.date })
        text("रोडमैप प्रगति: 0 / 12").assertExists()
        scrollTo("पढ़ें: 1857 का विद्रोह")                   // today's plan tasks are listed
        tap("रोडमैप हटाएँ")
        assertTrue(vm.user.tasks.none { it.plan })
        // Clearing the roadmap removes all plan tasks, so no read row remains.
        gone("पढ़ें:")
    }
}

/*
 * Tests the practice test flow (start, answer, submit with negative marking, timer expiry, exit
 * and retry) and the past-paper list's filters. show navigates, then composes RouteScreen; tap
 * waits up to 30 s for a clickable match, scrolls the first scrollable node to it when it can,
 * clicks the first match and waits for idle. startPolityTest sets up a polity test of 10 questions
 * with a quarter mark off per wrong answer, and most tests read back vm.quiz and vm.user.attempts.
 */
package com.lordaza.adhyayan.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.composeHost
import com.lordaza.adhyayan.data.QuizPools
import com.lordaza.adhyayan.data.QuizSession
import com.lordaza.adhyayan.idleUntil
import com.lordaza.adhyayan.loadedVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PracticePyqTest {
    @get:Rule(order = 0) val host = composeHost
    @get:Rule(order = 1) val rule = createComposeRule()
    private val vm = loadedVm()
    private val c get() = vm.content!!

    /** The screen of vm.current, as AppRoot's shell shows it. */
    private fun show(start: Route) {
        vm.navigate(start)
        rule.show(vm) { RouteScreen(it, it.content!!, it.current) }
    }

    private fun seen(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun tap(m: SemanticsMatcher) {
        // Waits for the node to exist before scrolling, since screens such as the quiz run compose
        // their content after navigation.
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        // nodes outside the list (the bars, the dialogs) need no scrolling
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }
        // The first match is clicked when several nodes carry the same text.
        rule.onAllNodes(m).onFirst().performClick()
        rule.waitForIdle()
    }
    /**
     * Requiring a click action keeps texts such as "10" or "2" from matching plain labels.
     */
    private fun click(t: String) = tap(hasText(t) and hasClickAction())
    /** Picks option [oi] of the question on screen (the option rows carry their letter). */
    private fun answer(oi: Int) = click(('A' + oi).toString())

    /**
     * Picks the subject, the question count, the quarter-mark negative and starts; the route must
     * then be QuizRun.
     */
    private fun startPolityTest() {
        show(Route.Practice)
        click("राजव्यवस्था")
        click("10")
        click("¼ (0.25)")
        click("टेस्ट शुरू करें")
        assertEquals(Route.QuizRun, vm.current)
    }

    @Test fun practiceTestRunsToItsResultWithNegativeMarking() {
        startPolityTest()
        val q = vm.quiz!!
        // all six polity questions (fewer than the 10 asked), a quarter mark off per wrong answer
        assertEquals(6, q.questions.size)
        assertTrue(q.questions.all { it.subject == "polity" })
        assertEquals(0.25, q.negative, 0.0)
        answer(q.questions[0].answer)
        // The number buttons move to question 2 and then 3.
        click("2")
        answer(q.questions[1].answer)
        click("3")
        // (answer + 1) % 4 is an option other than the right one, taking four options per
        // question.
        answer((q.questions[2].answer + 1) % 4)
        click("जमा करें")
        // Questions 4 to 6 were never answered, so submitting asks for confirmation.
        assertTrue(seen("3 प्रश्न अभी बिना उत्तर के हैं"))
        click("हाँ, जमा करें")

        assertEquals(Route.QuizDone, vm.current)
        // One stored attempt: 2 correct, 1 wrong, 3 skipped.
        assertEquals(listOf(2, 1, 3), vm.user.attempts.single().let { listOf(it.correct, it.wrong, it.skipped) })
        // 2 − 1 × 0.25 = 1.75 out of 6.
        assertTrue(seen("1.75 / 6"))
        assertTrue(seen("कटौती: 2/6 − 0.25 = 1.75 / 6 अंक"))
    }

    @Test fun timerExpirySubmits() {
        // Three polity questions; the !! fails the test if no session can be built.
        val s = QuizPools.start("polity", c, vm.user, 3, 0.0, 60)!!
        // The start time is set 181 000 ms in the past, which the test takes to be past the
        // session's limit, so the run screen submits at once.
        vm.startQuiz(QuizSession(s.name, s.questions, 0.0, 1.0, 180, System.currentTimeMillis() - 181_000))
        show(Route.QuizRun)
        rule.waitUntil(30_000) { vm.current == Route.QuizDone }
        assertEquals(3, vm.user.attempts.single().skipped)
        // With nothing answered, the score is 0.00 of 3.
        assertTrue(seen("0.00 / 3"))
    }

    @Test fun exitWithoutSavingSavesNothing() {
        startPolityTest()
        answer(vm.quiz!!.questions[0].answer)
        // ✕ asks before leaving, warning that answers so far will not be saved.
        click("✕")
        assertTrue(seen("अभी तक के उत्तर सेव नहीं होंगे"))
        click("हाँ, बाहर जाएँ")
        assertEquals(Route.Practice, vm.current)
        assertNull(vm.quiz)
        // Leaving clears the quiz and stores no attempt.
        assertTrue(vm.user.attempts.isEmpty())
    }

    @Test fun retryWrongStartsATestOfTheWrongAndSkippedQuestions() {
        startPolityTest()
        val q = vm.quiz!!
        answer(q.questions[0].answer)
        click("2")
        answer((q.questions[1].answer + 1) % 4)
        click("जमा करें")
        click("हाँ, जमा करें")
        // Question 1 was right, question 2 wrong and the rest skipped, so the retry holds every
        // question but the first, in the same order.
        click("गलत/छोड़े दोबारा")

        assertEquals(Route.QuizRun, vm.current)
        val redo = vm.quiz!!
        assertEquals(q.questions.drop(1), redo.questions)
        // The retry keeps the test's name with a revision suffix.
        assertEquals(q.name + " — दोहराव", redo.name)
    }

    @Test fun pyqFiltersNarrowTheListAndATestStartsFromIt() {
        runBlocking { vm.pyq("gs") } // read first: under the compose rule a load off the main thread at times never resumed
        show(Route.Pyq("gs"))
        // The gs set lists eight questions before any filter.
        idleUntil { seen("8 प्रश्न दिख रहे हैं") }
        // the first card's revealed answer stays when the list scrolls away and back
        val list = rule.onNode(hasScrollToIndexAction())
        // Revealing the first card's answer, scrolling to the end and then finding the answer text
        // again checks the reveal survives scrolling; performScrollToNode throws if the text is
        // gone.
        list.performScrollToNode(hasText("उत्तर देखें")); click("उत्तर देखें")
        rule.scrollToEnd()
        list.performScrollToNode(hasText("अनुच्छेद 109।"))
        // The search narrows to one question; clearing it restores the full list before the chips
        // are tried.
        rule.onNode(hasSetTextAction()).performTextInput("कोसी")
        assertTrue(seen("1 प्रश्न दिख रहे हैं"))
        rule.onNode(hasSetTextAction()).performTextClearance()
        // The year chip leaves three questions, and the subject chip then leaves one.
        click("2024")
        assertTrue(seen("3 प्रश्न दिख रहे हैं"))
        click("राजव्यवस्था")
        assertTrue(seen("1 प्रश्न दिख रहे हैं"))
        // The full-paper button starts a test from that one filtered question, named after the
        // exam and year.
        click("2024 का पूरा पेपर")

        assertEquals(Route.QuizRun, vm.current)
        assertEquals("UPSC GS 2024", vm.quiz!!.name)
        assertEquals(listOf("pyq:gs24-3"), vm.quiz!!.questions.map { it.key })
    }
}

/*
 * Drives MainActivity under Robolectric and checks navigation through the view model's current
 * route. Rule order 0 resets the app before the compose rule at order 1 runs the activity. Each
 * test waits up to 30 seconds for content before touching the UI. Tabs are clicked by their
 * visible label, and back presses go through the activity's back dispatcher on the UI thread.
 */
package com.lordaza.adhyayan

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.lordaza.adhyayan.data.QuizPools
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRootTest {
    /**
     * freshApp runs while the rule wraps the test, before the returned statement is evaluated, so
     * the activity starts on reset state.
     */
    @get:Rule(order = 0) val site = TestRule { base, _ -> freshApp(); base }
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Looked up from the running activity on every access, so the test reads the same view model
     * the UI uses.
     */
    private val vm get() = ViewModelProvider(rule.activity)[AppViewModel::class.java]

    private fun tab(label: String, route: Route) {
        // Clicks the first match, since a label can appear on more than one node. waitForIdle lets
        // navigation settle before the route is checked.
        rule.onAllNodesWithText(label)[0].performClick()
        rule.waitForIdle()
        assertEquals(route, vm.current)
    }

    private fun back() { rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }; rule.waitForIdle() }

    @Test fun homeTabsMoreAndBack() {
        rule.waitUntil(30_000) { vm.content != null }
        rule.onNodeWithText("मुखपृष्ठ").assertExists()
        assertEquals(Route.Home, vm.current)
        tab("लाइब्रेरी", Route.Library)
        tab("अभ्यास", Route.Practice)
        tab("PYQ", Route.Pyq("gs"))
        tab("और", Route.More)
        // The settings entry may sit below the fold, so the scrollable container is scrolled until
        // it is in view.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("सेटिंग"))
        rule.onNodeWithText("सेटिंग").performClick()
        rule.waitForIdle()
        assertEquals(Route.Settings, vm.current)
        back()
        assertEquals(Route.More, vm.current)
        // Four presses unwind More, Pyq, Practice and Library to reach Home.
        back(); back(); back(); back()
        assertEquals(Route.Home, vm.current)
    }

    @Test fun quizRunHidesTheBarsAndIgnoresBack() {
        rule.waitUntil(30_000) { vm.content != null }
        // Starts a 3-question quiz over all subjects with no negative marking and 60 seconds. The
        // !! assumes QuizPools.start can build a session from the loaded content.
        rule.runOnUiThread { vm.startQuiz(QuizPools.start("all", vm.content!!, vm.user, 3, 0.0, 60)!!) }
        rule.waitForIdle()
        rule.onNodeWithText("मुखपृष्ठ").assertDoesNotExist()
        back()
        // Back during a running quiz leaves the route unchanged.
        assertEquals(Route.QuizRun, vm.current)
    }
}

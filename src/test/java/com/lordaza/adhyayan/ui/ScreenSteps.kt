/*
 * Extension steps on the compose test rule that act by the text a screen shows, shared by the
 * screen tests. show composes a screen inside the app theme with the view model's theme settings;
 * seen checks for text without scrolling; scrollTo, click and type scroll the single scrollable
 * node first, so each assumes one such node on screen.
 */
package com.lordaza.adhyayan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.lordaza.adhyayan.AppViewModel

// Steps a user takes on one screen page, by the text it shows (the screen tests).

fun ComposeContentTestRule.show(vm: AppViewModel, screen: @Composable (AppViewModel) -> Unit) = setContent {
    AdhyayanTheme(vm.defaults, vm.themeId, vm.themeMode, vm.fontScale) { screen(vm) }
}

/**
 * True when any node contains t; nothing is scrolled, so items a lazy list has not composed are
 * not found.
 */
fun ComposeContentTestRule.seen(t: String) = onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()
/**
 * onNode fails if there are several scrollable nodes or none.
 */
fun ComposeContentTestRule.scrollTo(t: String) = onNode(hasScrollAction()).performScrollToNode(hasText(t, substring = true))
/** Scrolls the page's list to its end, so its first items leave the screen. */
fun ComposeContentTestRule.scrollToEnd() = onNode(hasScrollToIndexAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 1e6f) }
/**
 * Scrolls to an exact match and taps the last node with that text, e.g. a row below a heading with
 * the same words.
 */
fun ComposeContentTestRule.click(t: String) { onNode(hasScrollAction()).performScrollToNode(hasText(t)); onAllNodesWithText(t).onLast().performClick() }
/**
 * The field is found by its label text and cleared before the new text goes in, so earlier input
 * is dropped.
 */
fun ComposeContentTestRule.type(label: String, text: String) { scrollTo(label); onNodeWithText(label).performTextClearance(); onNodeWithText(label).performTextInput(text) }

/*
 * Drives the concept-map hub, subject and chapter pages and the constitution-articles page under
 * Robolectric, tapping by visible text and checking the view model's route, the user's stored
 * state and, in one test, drawn pixels. Each test navigates the view model first; show then reads
 * the map and article files on the test thread and composes RouteScreen inside the app theme,
 * keeping the theme colours and host View for pixel reads. seen searches the page's lazy list for
 * a text, and waitFor polls seen while stepping the paused main clock, so click can wait for text
 * that appears only after loading.
 */
package com.lordaza.adhyayan.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.composeHost
import com.lordaza.adhyayan.loadedVm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class CmapArticlesTest {
    /**
     * Order 0 makes composeHost the outer rule, so it is set up before the compose rule and torn
     * down after it.
     */
    @get:Rule(order = 0) val host = composeHost
    @get:Rule(order = 1) val rule = createComposeRule()
    /**
     * One view model per test instance: tests change it before show, such as marking a chapter
     * done, and read its user state after taps.
     */
    private val vm = loadedVm()
    /**
     * Both fields are assigned inside the composition, so they can be read only after show has
     * composed once.
     */
    private lateinit var colors: AppColors
    private lateinit var view: View

    /** Shows the screen of vm.current, as AppRoot does. */
    private fun show(start: Route) {
        vm.navigate(start)
        // Read the files first: under the compose rule a load off the main thread at times never resumed.
        runBlocking { vm.cmapMeta().forEach { m -> vm.cmapSubject(m.id).chapters.forEach { vm.mapGeometry(it.figure) } }; vm.articles() }
        rule.setContent {
            AdhyayanTheme(vm.defaults, vm.themeId, vm.themeMode, vm.fontScale) {
                colors = LocalColors.current; view = LocalView.current
                // content must already be loaded by loadedVm; the !! throws otherwise.
                RouteScreen(vm, vm.content!!, vm.current)
            }
        }
    }

    /** Whether the page's list holds a node with [t], searched from here on, then from the top (scrolled into view if so). */
    private fun seen(t: String): Boolean {
        // onNode needs exactly one node with a scroll-to-index action, so a page with two lazy
        // lists would fail here.
        val list = rule.onNode(hasScrollToIndexAction()); val m = hasText(t, substring = true)
        // The first try searches from the current scroll position; if it throws, the list jumps to
        // index 0 and searches again. A miss on both returns false instead of throwing, which is
        // what lets the tests assert absence with !seen.
        return runCatching { list.performScrollToNode(m) }.isSuccess || runCatching { list.performScrollToIndex(0).performScrollToNode(m) }.isSuccess
    }
    /**
     * Each poll moves the paused clock on 100 ms so delays and animations can finish; the wait
     * gives up after 30 s.
     */
    private fun waitFor(t: String) = rule.waitUntil(30_000) { rule.mainClock.advanceTimeBy(100); seen(t) }
    private fun click(t: String) { waitFor(t); rule.onNodeWithText(t, substring = true).performClick() }

    @Test fun hubSubjectChapterMarkReadPrevNext() {
        show(Route.CmapHub)
        click("भारतीय राजव्यवस्था")
        assertEquals(Route.CmapSubject("polity"), vm.current)
        click("1. संविधान का निर्माण")
        assertEquals(Route.CmapChapter("polity", 1), vm.current)
        waitFor("मूल संकल्पना")
        listOf("मन-मानचित्र", "समयरेखा", "प्रक्रिया — चरण-दर-चरण", "तुलना तालिका", "मुख्य तथ्य", "हाल की घटनाएँ",
            "अभ्यास प्रश्न", "मुख्य परीक्षा अभ्यास", "संदर्भ").forEach { assertTrue(it, seen(it)) }
        // The answer text is not shown before its question is tapped.
        assertTrue(!seen("डॉ. राजेंद्र प्रसाद।"))
        click("संविधान सभा के स्थायी अध्यक्ष कौन थे?")  // the answer opens on tap
        assertTrue(seen("डॉ. राजेंद्र प्रसाद।"))
        click("पढ़ लिया चिह्नित करें")
        // Marking a chapter read stores it as "subject/number".
        assertEquals(listOf("polity/1"), vm.user.cmapDone.toList())
        rule.onNodeWithText("✓ पढ़ लिया").assertExists()
        click("अगला →")
        assertEquals(Route.CmapChapter("polity", 2), vm.current)
        waitFor("संघ और उसका राज्य क्षेत्र")
        // Chapter 2 is the last chapter of this subject, so the next button is not shown.
        assertTrue(!seen("अगला →"))  // the last chapter has no next
        click("← पिछला")
        assertEquals(Route.CmapChapter("polity", 1), vm.current)
    }

    @Test fun subjectCollectionFilterSearchAndDonePill() {
        // Marked done before the page is composed, so chapter 1 starts with its read pill.
        vm.cmapToggleDone("geography/1")
        show(Route.CmapSubject("geography"))
        waitFor("1. गंगा नदी तंत्र")
        assertTrue(seen("पढ़ा"))
        // Matching on isSelectable picks the filter chip rather than any other text that holds the
        // same category name.
        rule.onNode(hasText("भौतिक भूगोल") and isSelectable()).performClick()
        rule.waitForIdle()
        assertTrue(seen("2. पृथ्वी की आंतरिक संरचना") && !seen("1. गंगा नदी तंत्र"))
        rule.onNode(hasText("सभी") and isSelectable()).performClick()
        // The search term is not in chapter 1's title, yet chapter 1 stays listed and chapter 2
        // drops out, so the search reaches past titles.
        rule.onNode(hasSetTextAction()).performTextInput("कोसी")
        rule.waitForIdle()
        assertTrue(seen("1. गंगा नदी तंत्र") && !seen("2. पृथ्वी की आंतरिक संरचना"))
    }

    /**
     * Native graphics mode makes view.draw render real pixels, which the colour checks below read.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun selectingALocationHighlightsItOnListAndMap() {
        show(Route.CmapChapter("polity", 2))
        click("नक्शा बड़ा करें")  // zoom in and out again
        click("नक्शा छोटा करें")
        waitFor("तेलंगाना")
        val row = rule.onNodeWithText("तेलंगाना")
        // Each call draws the whole view into a new bitmap and reads one pixel, so it always
        // reflects the latest frame.
        fun pixel(x: Float, y: Float) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }.getPixel(x.toInt(), y.toInt())
        // Samples 3 px inside the row's right edge at its vertical centre, where the background
        // shows rather than the label.
        fun rowBg() = row.fetchSemanticsNode().boundsInRoot.let { pixel(it.right - 3, it.center.y) }
        assertTrue(rowBg() != colors.accentSoft.toArgb())
        row.performClick()
        // After the tap, the row's background is the accent-soft colour it did not have before.
        assertEquals(colors.accentSoft.toArgb(), rowBg())
        // The map above the zoom button draws pin 2 (तेलंगाना) in the accent colour.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(3)  // the map's item (after header, mind-map title, 1 topic) on top
        // The map is taken to fill the page width less padding, with its height scaled as w × g.h
        // / g.w, and its top is placed 6 dp above the zoom-in button minus that height.
        val g = runBlocking { vm.mapGeometry("india-new-states") }!!
        val d = rule.density.density
        val w = view.width - 32 * d  // page padding 16dp a side
        // Example: with a view 1080 px wide at density 2, w = 1080 − 64 = 1016 px; for g.w = 508
        // and g.h = 254 the map is 508 px tall, so top = button top − 12 − 508.
        val top = rule.onNodeWithText("नक्शा बड़ा करें").fetchSemanticsNode().boundsInRoot.top - 6 * d - w * g.h / g.w
        // pins[1] is the second pin, the one the comment above numbers 2.
        val (px, py) = g.pins[1]
        // A map point (px, py) maps to 16 dp + (px − g.x) × w / g.w across, plus 5 dp, and top +
        // (py − g.y) × w / g.w down; that pixel must be the accent colour.
        assertEquals(colors.accent.toArgb(), pixel(16 * d + (px - g.x) * w / g.w + 5 * d, top + (py - g.y) * w / g.w))
    }

    @Test fun articlesSearchAndPartFilterNarrowTheList() {
        show(Route.Articles())
        waitFor("10 अनुच्छेद")
        // Tapping a card opens it and shows the article's text.
        click("अस्पृश्यता का अंत")  // a card opens on tap
        assertTrue(seen("किसी भी रूप में आचरण निषिद्ध"))
        // The result is ignored: the call only scrolls the list back to the count line, near the
        // search field, before typing.
        seen("10 अनुच्छेद")
        rule.onNode(hasSetTextAction()).performTextInput("समान")
        waitFor("2 अनुच्छेद")
        assertTrue(seen("विधि के समक्ष समता") && seen("समान नागरिक संहिता") && !seen("अस्पृश्यता का अंत"))
        // Called only to bring the part chip into view before it is tapped.
        seen("राज्य के नीति निदेशक तत्त्व")
        rule.onNode(hasText("राज्य के नीति निदेशक तत्त्व") and isSelectable()).performClick()
        waitFor("1 अनुच्छेद")
        assertTrue(seen("समान नागरिक संहिता") && !seen("विधि के समक्ष समता"))
    }

    @Test fun focusFromTheRouteOpensTheMatch() {
        // Given an article number in the route, the page narrows the list to that one match and
        // opens it.
        show(Route.Articles("21"))
        waitFor("1 अनुच्छेद")
        assertTrue(seen("विधि द्वारा स्थापित प्रक्रिया"))
    }
}

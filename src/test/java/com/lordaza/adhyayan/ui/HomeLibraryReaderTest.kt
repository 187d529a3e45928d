/*
 * Tests the home, library, bookmarks, search and lesson-reader screens through RouteScreen, plus
 * posting and deleting a comment against a local stub server. show navigates the view model, then
 * composes with the shared rule.show step; this file's own seen, scrollTo, click and type helpers
 * work on the one scrollable node on screen. Assertions check vm.current, vm.user, toasts, and the
 * Robolectric text-to-speech shadow, whose engines the test initialises by hand.
 */
package com.lordaza.adhyayan.ui

import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.composeHost
import com.lordaza.adhyayan.data.Clock
import com.lordaza.adhyayan.data.LessonScore
import com.lordaza.adhyayan.idleUntil
import com.lordaza.adhyayan.loadedVm
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeLibraryReaderTest {
    @get:Rule(order = 0) val host = composeHost
    @get:Rule(order = 1) val rule = createComposeRule()
    private val vm = loadedVm()
    /**
     * Read afresh on each use; it throws if content is null.
     */
    private val c get() = vm.content!!

    /** The screen of vm.current, as AppRoot's shell shows it. */
    private fun show(start: Route) {
        vm.navigate(start)
        rule.show(vm) { RouteScreen(it, it.content!!, it.current) }
    }

    private fun seen(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun scrollTo(t: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(t, substring = true))
    /**
     * Scrolls to an exact text match, then taps the first node with that text.
     */
    private fun click(t: String) { rule.onNode(hasScrollAction()).performScrollToNode(hasText(t)); rule.onAllNodesWithText(t).onFirst().performClick() }
    private fun top() = rule.onNode(hasScrollAction()).performScrollToIndex(0)
    /** Types into the [i]th text field on screen (the reader has the note and, logged in, the comment). */
    private fun type(text: String, i: Int = 0) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
        rule.onAllNodes(hasSetTextAction())[i].performTextReplacement(text)
    }

    @Test fun homeDailyQuestionAnnouncementAndSubjectTile() {
        show(Route.Home)
        // the day's question, picked as the card picks it; a wrong option shows the right letter
        val pool = c.lessons.filter { !c.isApt(it.subject) }.flatMap { l -> l.questions.map { l to it } }
        // The same pick the card makes. The Long multiply avoids Int overflow; e.g. day index
        // 20000 gives 158,380,000, which is 2 mod a pool of 7, so the third pair is chosen.
        val (lesson, q) = pool[(Clock.dayIndex() * 7919L % pool.size).toInt()]
        // The next option, wrapping round: an answer of 3 with four options gives 0.
        val wrong = (q.answer + 1) % q.options.size
        click(q.options[wrong])
        // 'A' + answer turns an index into its letter, e.g. 2 into C.
        scrollTo("✗ सही उत्तर: ${'A' + q.answer}.")
        // Answering the day's question logs one activity for today.
        assertEquals(1, vm.user.activity[Clock.todayKey()])
        rule.scrollToEnd(); scrollTo("✗ सही उत्तर: ${'A' + q.answer}.")    // the answer stays when Home scrolls away and back

        val ann = c.announcement!!
        scrollTo(ann.text)
        click("बंद करें")
        assertFalse(seen(ann.text))
        // still hidden after leaving Home and in a new start of the app
        rule.runOnIdle { vm.navigate(Route.Library) }
        rule.runOnIdle { vm.back() }
        rule.waitForIdle()
        assertFalse(seen(ann.text))
        // A second view model on the same Application has to load its own content, then reports
        // the dismissed announcement from stored state.
        val again = AppViewModel(vm.getApplication<Application>()).also { v -> idleUntil { v.content != null } }
        assertEquals(ann.id, again.dismissedAnn)

        // a tile other than the daily question's subject, whose name its pill also shows
        val tile = c.subjects.filter { !it.apt }.take(6).first { it.id != lesson.subject }
        click(tile.hi)
        assertEquals(Route.Subject(tile.id), vm.current)
    }

    @Test fun libraryOpensSubjectFiltersCategoryAndOpensLesson() {
        show(Route.Library)
        click("राजव्यवस्था")
        assertEquals(Route.Subject("polity"), vm.current)
        rule.waitForIdle()
        // A category chip narrows the lessons; the preamble lesson is not in this category.
        click("अधिकार व कर्तव्य")
        assertTrue(seen("मौलिक अधिकार"))
        assertFalse(seen("संविधान की प्रस्तावना"))
        click("सभी")
        click("संविधान की प्रस्तावना")
        assertEquals(Route.Lesson("polity-preamble"), vm.current)
        rule.waitForIdle()
        assertTrue(seen("प्रस्तावना"))
    }

    @Test fun bookmarksCollectionShowsBookmarkedLesson() {
        show(Route.Library)
        click("🔖 सेव किए")
        assertEquals(Route.Collection("bookmarks"), vm.current)
        rule.waitForIdle()
        assertTrue(seen("अभी कोई पाठ सेव नहीं किया।"))
        // Bookmarking straight on the view model updates the open collection, which then lists the
        // lesson.
        rule.runOnIdle { vm.toggleBookmark("history-1857-revolt") }
        click("1857 का विद्रोह")
        assertEquals(Route.Lesson("history-1857-revolt"), vm.current)
    }

    @Test fun searchFindsLessonAndTermAndOpensTheTermsLesson() {
        show(Route.Search)
        // A single letter shows the minimum-length hint instead of results.
        type("ए")
        assertTrue(seen("कम से कम 2 अक्षर लिखें।"))
        type("एल नीनो")
        // Results include the glossary term, shown with its English name, and the lesson that
        // holds it.
        scrollTo("एल नीनो  ·  El Nino")
        scrollTo("भारतीय मानसून")
        click("एल नीनो  ·  El Nino")
        assertEquals(Route.Lesson("geography-indian-monsoon"), vm.current)
    }

    @Test fun readerCompleteBookmarkListenNoteChapterTestAndNextLesson() {
        // Makes Hindi (India) available to the shadow engine, so the reader can set that language.
        ShadowTextToSpeech.addLanguageAvailability(Locale("hi", "IN"))
        show(Route.Lesson("polity-preamble"))
        click("○ अध्ययन पूर्ण")
        assertTrue("polity-preamble" in vm.user.completed)
        assertEquals("पाठ पूरा हुआ — बहुत बढ़िया!", ShadowToast.getTextOfLatestToast())
        click("○ सहेजें")
        assertTrue("polity-preamble" in vm.user.bookmarks)
        assertTrue(seen("● सहेजा गया"))

        // listen: the engine's start is left to the test; a failed start is dropped, so the next
        // press starts a new engine, which reads the lesson in Hindi
        click("▶")
        val failed = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The shadow engine does not start by itself; sending ERROR to its init listener on the UI
        // thread makes the start fail.
        rule.runOnUiThread { shadowOf(failed).onInitListener.onInit(TextToSpeech.ERROR) }
        assertEquals("आवाज़ शुरू नहीं हो पाई", ShadowToast.getTextOfLatestToast())
        click("▶")
        // The failed engine is not reused: the second press builds a new instance.
        assertTrue(ShadowTextToSpeech.getLastTextToSpeechInstance() !== failed)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        rule.runOnUiThread { tts.onInitListener.onInit(TextToSpeech.SUCCESS) }
        assertEquals(Locale("hi", "IN"), tts.currentLanguage)
        // The first text spoken is the lesson's title.
        assertEquals("संविधान की प्रस्तावना", tts.spokenTextList.first())

        // chapter test: one wrong, two right; a pick stays when the list scrolls away and back
        click("24वाँ"); top()
        click("भारत के लोग"); click("केशवानंद भारती")
        scrollTo("आपका स्कोर: 2 / 3 सही")
        // The stored score is correct count, total and today's key.
        assertEquals(LessonScore(2, 3, Clock.todayKey()), vm.user.lessonScores["polity-preamble"])

        // Index 0 is the note field; not logged in, it is the only field.
        type("प्रस्तावना संविधान का भाग है")
        click("नोट्स सहेजें")
        assertEquals("प्रस्तावना संविधान का भाग है", vm.user.notes["polity-preamble"])

        click("अगला: मौलिक अधिकार →")
        assertEquals(Route.Lesson("polity-fundamental-rights"), vm.current)
    }

    @Test fun readerCommentsPostAndDeleteOnTheServer() {
        // The stub serves the app's content assets; its key store comes from the trust-store
        // property, else the default file.
        val server = StubServer(File("src/main/assets/content"), File(System.getProperty("javax.net.ssl.trustStore") ?: "target/stub.p12"))
        // start returns the port the server listens on.
        val site = "https://localhost:${server.start()}/"
        try {
            vm.changeSiteUrl(site)
            vm.api.register("रीना", "9876543210", "पटना", "secret12")
            // Registration goes straight through the API; reloadStatus and the wait below need
            // both status and student set before the reader is shown.
            vm.reloadStatus()
            idleUntil { vm.status != null && vm.student != null }
            show(Route.Lesson("polity-preamble"))
            scrollTo("चर्चा व सवाल")
            rule.waitUntil(30_000) { seen("अभी कोई टिप्पणी नहीं") }
            // Logged in, the reader has two fields, so index 1 is the comment box.
            type("प्रस्तावना में 'समाजवादी' कब जुड़ा?", 1)
            click("भेजें")
            // A posted comment is listed as under review.
            rule.waitUntil(30_000) { seen("समीक्षा में") }
            assertTrue(seen("धन्यवाद! टिप्पणी समीक्षा के बाद दिखेगी।"))
            click("हटाएँ")
            rule.waitUntil(30_000) { seen("अभी कोई टिप्पणी नहीं") }
        } finally { server.stop() }
    }
}

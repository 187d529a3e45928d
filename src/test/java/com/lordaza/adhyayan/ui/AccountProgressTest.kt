/*
 * Drives the account, leaderboard and progress screens under Robolectric and Compose with a real
 * AppViewModel, pointed at a local StubServer when a test needs the network. Each test gets a
 * fresh view model on cleared storage. online() starts the server and waits for a status so later
 * calls reach it, and studentWithTest() adds a logged-in student with one posted test, made
 * through vm.api without the screen. Network work finishes off the main thread, so steps wait with
 * waitUntil or idleUntil before asserting, and the backup test answers the document-picker intents
 * through Robolectric shadows.
 */
package com.lordaza.adhyayan.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.composeHost
import com.lordaza.adhyayan.idleUntil
import com.lordaza.adhyayan.loadedVm
import com.lordaza.adhyayan.ui.screens.AccountScreen
import com.lordaza.adhyayan.ui.screens.LeaderboardScreen
import com.lordaza.adhyayan.ui.screens.ProgressScreen
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/**
 * Under the compose rule a rememberCoroutineScope coroutine resumes on the IO thread that ran its
 * call (on a device it resumes on the main thread), so a toast shown after a login finds no looper
 * there; this shadow lets such a toast use the main looper.
 */
@Implements(Toast::class)
class ToastOffMainThread : ShadowToast() {
    /**
     * Uses the given looper if there is one, otherwise the current thread's looper, and otherwise
     * the main looper.
     */
    @Implementation protected fun getLooper(looper: Looper?): Looper = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ToastOffMainThread::class])
class AccountProgressTest {
    /**
     * Order 0 makes the host rule run first, so the activity is registered before the compose rule
     * launches it.
     */
    @get:Rule(order = 0) val host = composeHost
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own view model on freshly
     * cleared storage.
     */
    private val vm = loadedVm()
    private val c get() = vm.content!!
    /**
     * Null until online() runs, so down() stops a server only in tests that started one.
     */
    private var server: StubServer? = null

    @After fun down() { server?.stop() }

    /** Starts the stand-in server and points the app at it. */
    private fun online() {
        val s = StubServer(File("src/main/assets/content"), File(System.getProperty("javax.net.ssl.trustStore") ?: "target/stub.p12"))
        server = s
        // The site change and status reload make the view model talk to this server, and waiting
        // for a status shows that the server answered.
        vm.changeSiteUrl("https://localhost:${s.start()}/")
        vm.reloadStatus()
        idleUntil { vm.status != null }
    }

    /** A student registered and logged in without the screen, with one counted test on the server. */
    private fun studentWithTest() {
        online()
        // profileUpdated hands the student registered through the API to the view model.
        vm.profileUpdated(vm.api.register("रीना", "9876500001", "गया", "secret1"))
        vm.api.postTest("history", "इतिहास टेस्ट", 10, 8, 2, 0.0, 300)
    }

    @Test fun registerLoginProfileAndLogoutKeepsLocalProgress() {
        online()
        rule.show(vm) { AccountScreen(it, c) }
        rule.click("रजिस्टर")
        rule.type("नाम *", "अमित")
        rule.type("मोबाइल नंबर *", "9876543210")
        rule.click("पटना")
        rule.type("पासवर्ड * (कम से कम 6 अक्षर)", "secret1")
        rule.click("खाता बनाएँ")
        // Registration runs off the main thread, so the test waits for the student to appear
        // instead of asserting at once.
        rule.waitUntil(30_000) { vm.student != null }
        assertEquals("अमित" to "पटना", vm.student!!.name to vm.student!!.district)

        // profile saved to the server
        rule.type("नाम", "अमित कुमार")
        rule.click("प्रोफ़ाइल सेव करें")
        rule.waitUntil(30_000) { rule.seen("प्रोफ़ाइल सेव हो गई।") }
        assertEquals("अमित कुमार", vm.student!!.name)

        // logout (this device) keeps the local progress
        val lesson = c.lessons.first().id
        // A lesson completed before logout must still be completed after it.
        vm.toggleComplete(lesson)
        rule.click("लॉगआउट (यह डिवाइस)")
        idleUntil { vm.student == null }
        assertEquals(listOf(lesson), vm.user.completed)

        // log in again with mobile and password
        rule.waitUntil(30_000) { rule.seen("मोबाइल नंबर *") }
        // The login form's first text field is taken as the mobile field and the second as the
        // password field.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("9876543210")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("secret1")
        rule.click("लॉगिन")
        rule.waitUntil(30_000) { vm.student != null }
        assertEquals("अमित कुमार", vm.student!!.name)
    }

    @Test fun leaderboardShowsMyRowAfterACountedTest() {
        studentWithTest()
        rule.show(vm) { LeaderboardScreen(it, c) }
        rule.waitUntil(30_000) { rule.seen("रीना (आप)") }
        // One student with one test ranks 1 of 1.
        assertTrue(rule.seen("आपकी रैंक: 1 / 1"))
        // a subject with no tests has no ranking
        rule.click("भूगोल")
        rule.waitUntil(30_000) { rule.seen("अभी इस अवधि में कोई रैंकिंग नहीं।") }
    }

    @Test fun progressShowsMyTestsFromTheServer() {
        studentWithTest()
        rule.show(vm) { ProgressScreen(it, c) }
        // The list of tests arrives from the server later, so scrolling to the title is retried
        // until it succeeds.
        rule.waitUntil(30_000) { runCatching { rule.scrollTo("इतिहास टेस्ट") }.isSuccess }
        assertTrue(rule.seen("1 टेस्ट · 8/10 सही"))
    }

    @Test fun backupExportThenImportThroughTheDocumentPickers() {
        val lesson = c.lessons.first().id
        vm.toggleComplete(lesson)
        rule.show(vm) { ProgressScreen(it, c) }
        val activity = shadowOf(rule.activity)
        val resolver = shadowOf(rule.activity.contentResolver)

        rule.click("बैकअप सेव करें")
        // The button starts a create-document intent. Answering it with a URI that has a
        // registered output stream makes the view model write the backup there.
        val save = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "exam-backup.json", save.action to save.getStringExtra(Intent.EXTRA_TITLE))
        val saved = ByteArrayOutputStream()
        val file = Uri.parse("content://docs/exam-backup.json")
        resolver.registerOutputStream(file, saved)
        activity.receiveResult(save, Activity.RESULT_OK, Intent().setData(file))
        rule.waitUntil(30_000) { saved.size() > 0 }

        // Undoing the completion first shows that the import, and not leftover state, brings it
        // back.
        vm.toggleComplete(lesson)
        assertTrue(vm.user.completed.isEmpty())
        // Each import clicks restore, checks the open-document intent, serves the given bytes for
        // the chosen URI and then waits for idle.
        fun import(uri: String, bytes: ByteArray) {
            rule.click("बैकअप से वापस लाएँ")
            val open = activity.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.action)
            resolver.registerInputStream(Uri.parse(uri), ByteArrayInputStream(bytes))
            activity.receiveResult(open, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
            rule.waitForIdle()
        }
        import("content://docs/exam-backup.json", saved.toByteArray())
        assertEquals(listOf(lesson), vm.user.completed)
        assertTrue(rule.seen("बैकअप से प्रगति वापस आ गई।"))

        // a file that is no backup is rejected with a toast, progress unchanged
        import("content://docs/other.json", "{\"x\":1}".toByteArray())
        assertEquals("यह फ़ाइल मान्य बैकअप नहीं है।", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(lesson), vm.user.completed)
    }
}

/*
 * Tests the settings, More and exam-guide screens, composed directly with rule.show rather than
 * through RouteScreen, so vm.current changes do not swap the screen. Steps go through the shared
 * rule.click, rule.type and rule.seen helpers. The settings test also starts a stub server to save
 * its address and pull a content update, and checks the "adhyayan" shared preferences the screen
 * writes.
 */
package com.lordaza.adhyayan.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.composeHost
import com.lordaza.adhyayan.loadedVm
import com.lordaza.adhyayan.ui.screens.ExamsScreen
import com.lordaza.adhyayan.ui.screens.MoreScreen
import com.lordaza.adhyayan.ui.screens.SettingsScreen
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class InfoTest {
    @get:Rule(order = 0) val host = composeHost
    @get:Rule(order = 1) val rule = createComposeRule()
    private val vm = loadedVm()
    private val c get() = vm.content!!

    @Test fun settingsSavePresetModeAndSiteAndUpdateContentFromTheServer() {
        val server = StubServer(File("src/main/assets/content"), File(System.getProperty("javax.net.ssl.trustStore") ?: "target/stub.p12"))
        val site = "https://localhost:${server.start()}/"
        try {
            rule.show(vm) { SettingsScreen(it, c) }
            // The preferences file the assertions read the theme, mode and site address from.
            val prefs = vm.getApplication<android.app.Application>().getSharedPreferences("adhyayan", Context.MODE_PRIVATE)
            rule.click("नीला")
            rule.click("☾ गहरा")
            assertEquals("blue" to "dark", prefs.getString("theme", null) to prefs.getString("mode", null))

            val before = vm.siteUrl
            rule.type("वेबसाइट का पता", site.replace("https:", "http:"))
            rule.click("सेव करें")
            assertEquals(before, vm.siteUrl)
            assertEquals("पता https:// से शुरू होना चाहिए", ShadowToast.getTextOfLatestToast())
            rule.type("वेबसाइट का पता", site.trimEnd('/'))
            rule.click("सेव करें")
            assertEquals(site, prefs.getString("site", null))

            // The update downloads content from the saved address into
            // filesDir/remote/content/content.json.
            rule.click("अभी अपडेट जाँचें")
            rule.waitUntil(30_000) { rule.seen("सामग्री अपडेट हो गई") }
            assertTrue(File(vm.getApplication<android.app.Application>().filesDir, "remote/content/content.json").isFile)

            // an empty address is the app's one default
            rule.click("डिफ़ॉल्ट")
            assertEquals("https://learning.example/", vm.siteUrl)
        } finally { server.stop() }
    }

    @Test fun moreOpensEachListedScreen() {
        rule.show(vm) { MoreScreen(it, c) }
        // Each More row's title paired with the route its tap opens.
        val rows = listOf(
            "करेंट अफेयर्स" to Route.Collection("current"), "बिहार विशेष" to Route.Collection("bihar"),
            "सेव किए पाठ" to Route.Collection("bookmarks"), "संकल्पना मानचित्र" to Route.CmapHub, "संविधान अनुच्छेद" to Route.Articles(),
            "त्वरित दोहराव" to Route.Revision, "फ्लैशकार्ड" to Route.Flashcards, "शब्दकोश" to Route.Glossary, "समयरेखा" to Route.Timeline,
            "खोज" to Route.Search, "अध्ययन योजना" to Route.Planner, "मेरी प्रगति" to Route.Progress, "लीडरबोर्ड" to Route.Leaderboard,
            "लॉगिन / खाता" to Route.Account, "परीक्षा मार्गदर्शिका" to Route.Exams(), "स्रोत केंद्र" to Route.Sources,
            "उपयोग कैसे करें" to Route.About, "सेटिंग" to Route.Settings,
        )
        // More stays composed throughout, so back only resets the route before the next row is
        // tapped.
        for ((title, route) in rows) {
            rule.click(title)
            assertEquals(route, vm.current)
            vm.back()
        }
    }

    @Test fun examChipsAndSubjectMappingOpenTheirScreens() {
        // The screen's id is read from the route, falling back to an empty string when the route
        // is not Exams, which shows the pick-your-exam prompt.
        rule.show(vm) { ExamsScreen(it, c, (vm.current as? Route.Exams)?.id ?: "") }
        assertTrue(rule.seen("ऊपर से अपनी परीक्षा चुनें।"))
        rule.click("UPSC CSE")
        assertEquals(Route.Exams("upsc"), vm.current)
        rule.click("इतिहास")
        // A subject listed for the exam opens that subject's page.
        assertEquals(Route.Subject("history"), vm.current)
    }
}

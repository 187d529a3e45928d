/*
 * Checks the view model's progress sync against a local StubServer over HTTPS. The server starts
 * when the test object is built, and the site address uses its port. The view model is created on
 * freshApp(site), and construction waits until status is set. device() makes an independent
 * ApiClient with its own MemoryStore, which acts as a second device for the same or another
 * student. Each test stops the server afterwards.
 */
package com.lordaza.adhyayan

import android.os.Looper
import com.lordaza.adhyayan.data.ApiClient
import com.lordaza.adhyayan.data.MemoryStore
import com.lordaza.adhyayan.data.UserData
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** The view model's progress sync against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val server = StubServer(File("src/main/assets/content"), File("target/stub.p12"))
    private val site = "https://localhost:${server.start()}/"
    private val vm = loadedVm(freshApp(site)).also { v -> idleUntil { v.status != null } }
    private val ids = vm.content!!.lessons.map { it.id }

    @After fun stop() = server.stop()

    /** Another device of a student: its own client and cookie. */
    private fun device() = ApiClient(MemoryStore(), site)
    private fun serverBookmarks(api: ApiClient) = UserData.fromJson(api.progress().data).bookmarks
    /**
     * Each round advances the main looper by 4 seconds so a delayed push can fire. It repeats
     * until the sync text reports success.
     */
    private fun waitPush() = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); vm.syncText == "सिंक हुआ" }

    @Test fun editsPushAfterTheDelayAndAConflictMergesTheServerCopy() {
        vm.loggedIn(vm.api.register("सीमा", "9000000001", "पटना", "pass1234"))
        idleUntil { vm.syncText == "सिंक हुआ" }
        val other = device().also { it.login("9000000001", "pass1234") }
        vm.toggleBookmark(ids[0])
        // Right after the edit, before any push, the server still has no bookmarks.
        assertTrue(serverBookmarks(other).isEmpty())
        waitPush()
        assertEquals(listOf(ids[0]), serverBookmarks(other))

        // the other device saves first, so this device's next push meets a newer revision
        val rev = other.progress().rev
        other.progressSave(rev, UserData(bookmarks = listOf(ids[0], ids[1])).toJson())
        vm.toggleBookmark(ids[2])
        waitPush()
        assertEquals(setOf(ids[0], ids[1], ids[2]), vm.user.bookmarks.toSet())
        assertEquals(vm.user.bookmarks.toSet(), serverBookmarks(other).toSet())
    }

    @Test fun anotherStudentsLoginReplacesLocalDataAndLogoutKeepsIt() {
        vm.loggedIn(vm.api.register("सीमा", "9000000001", "पटना", "pass1234"))
        idleUntil { vm.syncText == "सिंक हुआ" }
        vm.toggleBookmark(ids[0])
        waitPush()
        // Logging out with false keeps the local progress, which the next assertion checks.
        vm.logout(false)
        idleUntil { vm.student == null }
        assertEquals(listOf(ids[0]), vm.user.bookmarks)

        val other = device()
        other.register("रवि", "9000000002", "गया", "pass1234")
        other.progressSave(other.progress().rev, UserData(bookmarks = listOf(ids[3])).toJson())
        // Signing in as a different student who already has server data replaces the local
        // bookmarks with that student's copy.
        vm.loggedIn(vm.api.login("9000000002", "pass1234"))
        idleUntil { vm.syncText == "सिंक हुआ" }
        assertEquals(listOf(ids[3]), vm.user.bookmarks)
    }
}

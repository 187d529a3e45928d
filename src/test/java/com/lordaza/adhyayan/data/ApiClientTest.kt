/*
 * Exercises ApiClient and RemoteContent over HTTPS against a StubServer that serves a temporary
 * copy of the bundled content. The server is started once for the class and shared by all tests,
 * so a test that edits the served files must put them back, as the content-update test does in its
 * finally block. A client keeps its session cookie in the KeyValueStore it is given, so two
 * clients with separate MemoryStores act as two logged-in devices.
 */
package com.lordaza.adhyayan.data

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import stubs.StubServer

/** ApiClient and RemoteContent against the stand-in server (stubs/) over HTTPS on localhost. */
class ApiClientTest {
    companion object {
        private lateinit var server: StubServer
        private lateinit var contentDir: File
        private var base = ""

        /**
         * Runs once before all tests. The pack index and one pack are written into the copy so a
         * content update has a pack to fetch, and base is built from the port that start()
         * returns.
         */
        @BeforeClass @JvmStatic fun up() {
            // A copy of the bundled content, so a test may change what the server offers.
            contentDir = Files.createTempDirectory("stub-content").toFile()
            File("src/main/assets/content").copyRecursively(contentDir)
            File(contentDir, "packs").mkdirs()
            File(contentDir, "packs/index.json").writeText("""{"packs":[{"file":"p1.json"}]}""")
            File(contentDir, "packs/p1.json").writeText("""{"pack":1}""")
            // The server uses the file named by the javax.net.ssl.trustStore property, which is
            // the file the JVM is told to trust, or target/stub.p12 when that property is unset.
            val keystore = File(System.getProperty("javax.net.ssl.trustStore") ?: "target/stub.p12")
            server = StubServer(contentDir, keystore)
            base = "https://localhost:${server.start()}/"
        }

        @AfterClass @JvmStatic fun down() {
            server.stop()
            contentDir.deleteRecursively()
        }
    }

    /**
     * A call without a store gets a fresh MemoryStore, and so has no cookie and no session.
     */
    private fun client(store: KeyValueStore = MemoryStore()) = ApiClient(store, base)

    /**
     * Returns the ApiException that block throws, and any other exception propagates. If nothing
     * is thrown the test fails; the throw after fail only gives that path the type Nothing so the
     * function compiles.
     */
    private fun failure(block: () -> Unit): ApiException {
        try { block() } catch (e: ApiException) { return e }
        fail("expected ApiException"); throw AssertionError()
    }

    @Test fun transportFailuresAreNetworkErrorsAndNonJsonIsNoAnswer() {
        // Binding port 0 and then closing the socket leaves a port with no listener, so the
        // connection is refused and the error is marked as a network error.
        val closed = ServerSocket(0).use { it.localPort }
        val net = failure { ApiClient(MemoryStore(), "https://localhost:$closed/").status() }
        assertTrue(net.network)

        // The content host answers this path with a plain-text 404.
        val text = failure { ApiClient(MemoryStore(), base + "nowhere/").status() }
        assertFalse(text.network)
        assertEquals(404, text.status)
        assertEquals("सर्वर से उत्तर नहीं मिला।", text.message)
    }

    @Test fun okFalseCarriesStatusMessageAndFieldAnd401WithoutSession() {
        // The server refuses a five-digit mobile with ok false, status 400, field mobile and a
        // specific non-blank message.
        val bad = failure { client().register("रीना", "12345", "पटना", "secret1") }
        assertEquals(400, bad.status)
        assertEquals("mobile", bad.field)
        assertFalse(bad.network)
        assertTrue(bad.message!!.isNotBlank() && bad.message != "त्रुटि")

        val anon = failure { client().progress() }
        assertEquals(401, anon.status)
    }

    @Test fun cookieIsStoredOnLoginAndClearedOnLogout() {
        val store = MemoryStore()
        val api = client(store)
        assertFalse(api.hasCookie())
        val s = api.register("रीना कुमारी", "9876500001", "पटना", "secret1")
        assertTrue(api.hasCookie())
        assertEquals(s.id, api.status().student?.id)

        val cookie = store.get("adh_cookie")
        api.logout(all = false)
        assertFalse(api.hasCookie())
        assertNull(api.status().student)
        // The ended session is refused even when its cookie is sent again.
        store.put("adh_cookie", cookie)
        assertNull(api.status().student)

        val again = client()
        assertEquals(s.id, again.login("9876500001", "secret1").id)
        assertTrue(again.hasCookie())
    }

    /**
     * Saves are versioned. a saves against rev 0 and gets 1, then b reads rev 1 and saves to 2, so
     * a's later save against 1 is a conflict that carries the server's rev 2 and b's data.
     */
    @Test fun staleProgressSaveReportsConflictWithServerCopy() {
        val a = client(); val b = client()
        a.register("अमित", "9876500002", "गया", "secret1")
        assertNull(a.progress().data)
        assertEquals(1, a.progressSave(0, buildJsonObject { put("last", "a") }))
        b.login("9876500002", "secret1")
        val seen = b.progress()
        assertEquals(1, seen.rev)
        assertEquals(2, b.progressSave(seen.rev, buildJsonObject { put("last", "b") }))

        val e = failure { a.progressSave(1, buildJsonObject { put("last", "a2") }) }
        assertTrue(e.conflict)
        assertEquals(409, e.status)
        assertEquals(2, e.rev)
        assertEquals(JsonPrimitive("b"), (e.data as JsonObject)["last"])
    }

    /**
     * The first update downloads the content and the packs and stores an ETag, and a repeat gets
     * the up-to-date answer. Once the served content is swapped for a three-lesson file, the
     * update is refused and the cache keeps the old bytes.
     */
    @Test fun contentUpdateCachesThen304ThenRejectsTooFewLessons() {
        val cache = Files.createTempDirectory("remote").toFile()
        val store = MemoryStore()
        val source = File(contentDir, "content.json").readBytes()
        try {
            val first = RemoteContent.update(base, cache, store)
            assertTrue(first.message, first.updated)
            assertArrayEquals(source, File(cache, "content/content.json").readBytes())
            assertEquals("""{"pack":1}""", File(cache, "content/packs/p1.json").readText())
            val etag = store.get("content_etag")
            assertNotNull(etag)

            val latest = "सामग्री पहले से नवीनतम है।"
            assertEquals(RemoteContent.Result(false, latest), RemoteContent.update(base, cache, store))
            // Without an ETag the saved Last-Modified gives the same answer.
            store.put("content_etag", null)
            assertEquals(RemoteContent.Result(false, latest), RemoteContent.update(base, cache, store))

            // The old ETag is restored so the request is conditional again, but the changed file
            // no longer matches it and a new body is sent.
            store.put("content_etag", etag)
            File(contentDir, "content.json").writeText("""{"lessons":[{"id":"a"},{"id":"b"},{"id":"c"}]}""")
            val few = RemoteContent.update(base, cache, store)
            assertFalse(few.updated)
            assertTrue(few.message, few.message.contains("मान्य नहीं"))
            assertArrayEquals(source, File(cache, "content/content.json").readBytes())
        } finally {
            // Puts the served file back for the other tests that share the server.
            File(contentDir, "content.json").writeBytes(source)
            cache.deleteRecursively()
        }
    }
}

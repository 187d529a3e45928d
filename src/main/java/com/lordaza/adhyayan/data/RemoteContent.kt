/*
 * Updates a local copy of content.json from a server using HTTP conditional requests. It validates
 * the body before writing it under cacheDir/content, then tries to mirror packs/index.json and
 * each pack file it lists. fetch() does every request and returns the status, the body and the new
 * validators. update() saves those validators to the store only after content.json has been
 * written. Every outcome comes back as a Result with a Hindi user-facing message instead of an
 * exception.
 */
package com.lordaza.adhyayan.data

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.JsonObject

/**
 * Fetches content.json from the given base URL and caches it.
 * Sends the saved etag/lastModified with If-None-Match / If-Modified-Since,
 * stores the new validators on update, and mirrors the pack index and pack files beside it.
 */
object RemoteContent {

    data class Result(val updated: Boolean, val message: String)

    /**
     * Returns status, body and (ETag, last-modified). A 304 echoes the validators it was given,
     * and any non-2xx status returns a null body and cleared validators.
     */
    private fun fetch(url: String, ifNoneMatch: String?, lastModified: Long): Triple<Int, ByteArray?, Pair<String?, Long>> {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15000
            readTimeout = 60000
            setRequestProperty("User-Agent", "LordaZaApp/1.0 (Android)")
            // The ETag takes precedence, and If-Modified-Since is sent only when there is no ETag.
            if (!ifNoneMatch.isNullOrEmpty()) setRequestProperty("If-None-Match", ifNoneMatch)
            else if (lastModified > 0) ifModifiedSince = lastModified
        }
        return try {
            val code = conn.responseCode
            // These early returns still pass through the finally block, so the connection is
            // always disconnected.
            if (code == 304) return Triple(304, null, Pair(ifNoneMatch, lastModified))
            if (code !in 200..299) return Triple(code, null, Pair(null, 0L))
            val bytes = conn.inputStream.use { it.readBytes() }
            Triple(
                code,
                bytes,
                Pair(conn.getHeaderField("ETag"), conn.lastModified),
            )
        } finally {
            conn.disconnect()
        }
    }

    fun update(baseUrl: String, cacheDir: File, store: KeyValueStore): Result {
        // The trailing slash is normalised so both ".../a" and ".../a/" resolve to
        // ".../a/content.json".
        val base = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return try {
            val savedEtag = store.get("content_etag")
            // A missing or non-numeric stored value becomes 0, which means no If-Modified-Since
            // header is sent.
            val savedLm = store.get("content_lm")?.toLongOrNull() ?: 0L
            val (code, body, validators) = fetch(base + "content.json", savedEtag, savedLm)
            if (code == 304) return Result(false, "सामग्री पहले से नवीनतम है।")
            if (body == null) return Result(false, "सर्वर से सामग्री नहीं मिली (कोड $code)।")

            // validate before caching
            val j = parseJson(body.toString(Charsets.UTF_8)) as? JsonObject
            // A body that does not parse, or that has fewer than 10 lessons, is rejected before
            // anything is written, so the cached copy stays as it was.
            if (j == null || arr(j, "lessons").size < 10)
                return Result(false, "सर्वर की सामग्री मान्य नहीं लगी — पुरानी सामग्री रखी गई।")

            val contentDir = File(cacheDir, "content").apply { mkdirs() }
            // The main file is written before pack mirroring, so a pack failure cannot undo the
            // content update.
            File(contentDir, "content.json").writeBytes(body)

            // mirror pack index and pack files (best-effort)
            try {
                val (pcode, pbody, _) = fetch(base + "packs/index.json", null, 0L)
                if (pcode in 200..299 && pbody != null) {
                    val packDir = File(contentDir, "packs").apply { mkdirs() }
                    File(packDir, "index.json").writeBytes(pbody)
                    val pj = parseJson(pbody.toString(Charsets.UTF_8)) as? JsonObject
                    pj?.let { arr(it, "packs") }?.let { objs(it) }?.forEach { e ->
                        val file = s(e, "file")
                        // Names containing a slash or ".." are skipped, which keeps every write
                        // inside packDir.
                        if (file.isNotEmpty() && !file.contains("/") && !file.contains("..")) {
                            val (fc, fb, _) = fetch(base + "packs/" + file, null, 0L)
                            if (fc in 200..299 && fb != null) File(packDir, file).writeBytes(fb)
                        }
                    }
                }
            } catch (_: Exception) { /* ignore */ }

            // When no Last-Modified header is present, HttpURLConnection reports 0, and that value
            // is stored.
            store.put("content_etag", validators.first)
            store.put("content_lm", validators.second.toString())
            Result(true, "सामग्री अपडेट हो गई (${arr(j, "lessons").size} अध्याय)। ऐप फिर खोलने पर लागू होगी।")
        } catch (e: ApiException) {
            Result(false, e.message ?: "अपडेट नहीं हो पाया।")
        } catch (e: Exception) {
            Result(false, "इंटरनेट कनेक्शन जाँचें और फिर कोशिश करें।")
        }
    }
}

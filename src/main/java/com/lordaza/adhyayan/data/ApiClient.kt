/*
 * Wraps the student JSON API over HttpURLConnection. Every public method turns its arguments into
 * an action name plus either a JSON body or a pre-encoded query, sends it through call, and maps
 * the reply into typed models. call sends the session value kept in the KeyValueStore and updates
 * it from any Set-Cookie header, so session-bound actions carry a cookie only after login,
 * register or OTP verification has set one. Every failure reaches callers as ApiException, with
 * connection problems flagged as network errors apart from errors reported by the server.
 */
package com.lordaza.adhyayan.data

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * api/student.php का हल्का client (केवल JSON)। `adh_stu` कुकी store में रखता है; logout कुकी हटाता है।
 */
class ApiClient(
    private val store: KeyValueStore,
    var baseUrl: String,
) {
    /**
     * Store key that holds only the value of the adh_stu cookie, not the whole header.
     */
    private val cookieKey = "adh_cookie"
    private fun endpoint(action: String, query: String): URL {
        val b = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return URL("${b}api/student.php?action=$action$query")
    }

    /**
     * Null and empty both mean no session, which fits how an emptied cookie is stored as null.
     */
    fun hasCookie(): Boolean = !store.get(cookieKey).isNullOrEmpty()
    fun clearCookie() = store.put(cookieKey, null)

    /** सीधे कॉल — त्रुटि या ok:false पर ApiException फेंकता है; सफलता पर JsonObject देता है। */
    fun call(action: String, body: JsonObject? = null, query: String = ""): JsonObject {
        // Any failure while opening, including a malformed baseUrl rejected by URL, is reported as
        // a network error.
        val conn = try {
            (endpoint(action, query).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15000
                readTimeout = 25000
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "LordaZaApp/1.0 (Android)")
                val c = store.get(cookieKey)
                if (!c.isNullOrEmpty()) setRequestProperty("Cookie", "adh_stu=$c")
                // Only requests with a body become POST with the JSON content type and X-Adhyayan
                // header; all others go as the default GET.
                if (body != null) {
                    requestMethod = "POST"
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    setRequestProperty("X-Adhyayan", "1")
                }
            }
        } catch (e: Exception) {
            throw ApiException("इंटरनेट कनेक्शन जाँचें और फिर कोशिश करें।", network = true)
        }
        try {
            // The body is sent as UTF-8 bytes before responseCode is read, because reading the
            // code sends the request.
            if (body != null) conn.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = conn.responseCode
            // Each Set-Cookie header is scanned for adh_stu, and a later header overwrites an
            // earlier one. An empty value, as in "adh_stu=; Max-Age=0", removes the stored
            // session.
            conn.headerFields?.get("Set-Cookie")?.forEach { sc ->
                Regex("adh_stu=([^;]*)").find(sc)?.let { m ->
                    val v = m.groupValues[1]
                    store.put(cookieKey, v.ifEmpty { null })
                }
            }
            // Error statuses read errorStream. If that is null, the code falls back to
            // inputStream, which throws IOException for an error status and ends as a network
            // error in the catch below.
            val stream = (if (code in 200..399) null else conn.errorStream) ?: conn.inputStream
            // An unreadable body becomes empty text, so the next step reports "no reply" with the
            // status code instead of a network error.
            val text = try { stream.use { it.readBytes().toString(Charsets.UTF_8) } } catch (e: Exception) { "" }
            val root = try { parseJson(text) as? JsonObject } catch (e: Exception) { null }
                ?: throw ApiException("सर्वर से उत्तर नहीं मिला।", status = code)
            // Only a JSON boolean false prints as "false"; the string "false" prints with quotes
            // and does not match. A 3xx reply, or a 2xx with ok:false, also throws, carrying the
            // server's fields such as conflict, rev and data.
            if (code !in 200..299 || root["ok"]?.toString() == "false") {
                throw ApiException(
                    message = s(root, "error").ifEmpty { "त्रुटि" },
                    status = code,
                    field = sOrNull(root, "field"),
                    expired = bool(root, "expired"),
                    conflict = bool(root, "conflict"),
                    rev = i(root, "rev"),
                    data = root["data"],
                    wait = i(root, "wait"),
                )
            }
            return root
        } catch (e: IOException) {
            throw ApiException("इंटरनेट कनेक्शन जाँचें और फिर कोशिश करें।", network = true)
        } finally {
            // Runs on every path, including after an ApiException is thrown above.
            conn.disconnect()
        }
    }

    // ------- typed helpers -------
    private fun student(o: JsonObject?): Student? = o?.let {
        // Stays null when the reply has no student object, so each caller can throw its own
        // message.
        Student(
            id = i(it, "id"), name = s(it, "name"), district = s(it, "district"),
            mobile = sOrNull(it, "mobile"), email = sOrNull(it, "email"),
            hasEmail = bool(it, "hasEmail"), hasPass = bool(it, "hasPass"), since = s(it, "since"),
        )
    }

    fun status(): ServerStatus {
        val r = call("status")
        return ServerStatus(
            enabled = bool(r, "enabled"), otp = bool(r, "otp"),
            student = student(obj(r, "student")), districts = sl(r, "districts"),
            minQuestions = i(r, "minQuestions", 10),
        )
    }

    /**
     * Throws its own message if the reply lacks a student object.
     */
    fun login(mobile: String, password: String): Student =
        student(obj(call("login", buildJsonObject { put("mobile", mobile); put("password", password) }), "student"))
            ?: throw ApiException("लॉगिन नहीं हो पाया।")

    fun register(name: String, mobile: String, district: String, password: String): Student =
        student(obj(call("register", buildJsonObject {
            put("name", name); put("mobile", mobile); put("district", district); put("password", password)
        }), "student")) ?: throw ApiException("खाता नहीं बन पाया।")

    fun otpSend(email: String, purpose: String = "login"): JsonObject =
        call("otp_send", buildJsonObject { put("email", email); put("purpose", purpose) })

    /** मौजूदा खाता → student non-null; नया ईमेल → ticket non-null। */
    fun otpVerify(email: String, code: String, purpose: String = "login"): Pair<Student?, String?> {
        val r = call("otp_verify", buildJsonObject { put("email", email); put("code", code); put("purpose", purpose) })
        // needProfile marks an email with no account yet, and the ticket returned here is what
        // registerEmail later takes.
        if (bool(r, "needProfile")) return Pair(null, s(r, "ticket"))
        return Pair(student(obj(r, "student")), null)
    }

    fun registerEmail(ticket: String, name: String, district: String): Student =
        student(obj(call("register_email", buildJsonObject {
            put("ticket", ticket); put("name", name); put("district", district)
        }), "student")) ?: throw ApiException("खाता नहीं बन पाया।")

    fun logout(all: Boolean) {
        // Server or network failures are ignored so that the local cookie is cleared even when
        // offline.
        try { call("logout", buildJsonObject { put("all", all) }) } catch (_: ApiException) {}
        clearCookie()
    }

    // ------- profile -------
    fun updateProfile(name: String, district: String): Student =
        student(obj(call("profile", buildJsonObject { put("name", name); put("district", district) }), "student"))
            ?: throw ApiException("प्रोफ़ाइल सेव नहीं हुई।")

    /**
     * The reply is discarded, and a rejected password surfaces only as the ApiException from call.
     */
    fun changePassword(current: String, next: String) {
        call("password", buildJsonObject { put("current", current); put("next", next) })
    }

    /** ईमेल बँधवाएँ (purpose:"link") — सर्वर सत्यापन के बाद जोड़ देता है। */
    fun linkEmailVerify(email: String, code: String): Student =
        student(obj(call("otp_verify", buildJsonObject { put("email", email); put("code", code); put("purpose", "link") }), "student"))
            ?: throw ApiException("ईमेल जुड़ नहीं पाया।")

    // ------- progress sync (optimistic concurrency) -------
    fun progress(): ProgressResponse {
        val r = call("progress")
        // The rev returned here is the baseRev to pass to progressSave. If the server rejects a
        // save, call throws with whatever conflict, rev and data fields the reply carries.
        return ProgressResponse(i(r, "rev"), r["data"])
    }
    /** baseRev वही जो पकड़ी गई progress कॉल ने दिया — overwrite guard। */
    fun progressSave(baseRev: Int, data: JsonObject): Int =
        i(call("progress_save", buildJsonObject { put("baseRev", baseRev); put("data", data) }), "rev")

    // ------- leaderboard -------
    fun postTest(subject: String, name: String, total: Int, correct: Int, wrong: Int, negative: Double, seconds: Int): Pair<Boolean, Double> {
        val r = call("test", buildJsonObject {
            put("subject", subject); put("name", name); put("total", total)
            put("correct", correct); put("wrong", wrong); put("negative", negative); put("seconds", seconds)
        })
        // A missing score becomes 0.0.
        return Pair(bool(r, "counted"), dbl(r, "score") ?: 0.0)
    }

    fun myTests(): MyTests {
        val r = call("my_tests")
        val tests = objs(arr(r, "tests")).map { t ->
            ServerTest(s(t, "subject"), s(t, "name"), i(t, "total"), i(t, "correct"), i(t, "wrong"), dbl(t, "score") ?: 0.0, i(t, "seconds"), s(t, "created_at"))
        }
        val sm = obj(r, "summary")
        // With no summary object in the reply, all four totals fall back to zero.
        return MyTests(tests, sm?.let { i(it, "tests") } ?: 0, sm?.let { i(it, "q") } ?: 0, sm?.let { i(it, "c") } ?: 0, sm?.let { dbl(it, "pts") } ?: 0.0)
    }

    fun leaderboard(period: String, subject: String): Leaderboard {
        // Both values are URL-encoded here because endpoint appends the query without encoding.
        val r = call("leaderboard", query = "&period=" + java.net.URLEncoder.encode(period, "UTF-8") + "&subject=" + java.net.URLEncoder.encode(subject, "UTF-8"))
        val rows = objs(arr(r, "rows")).map { o ->
            LbRow(i(o, "rank"), s(o, "name"), s(o, "district"), dbl(o, "points") ?: 0.0, i(o, "tests"), i(o, "accuracy"), bool(o, "me"))
        }
        val mo = obj(r, "me")
        // me stays null when the reply has no "me" object.
        val me = mo?.let { LbMine(i(it, "rank"), dbl(it, "points") ?: 0.0, i(it, "tests"), i(it, "accuracy")) }
        return Leaderboard(rows, me, i(r, "participants"), i(r, "minQuestions", 10))
    }

    // ------- comments -------
    fun comments(lessonId: String): List<Comment> {
        // The lesson id is encoded because endpoint appends it without encoding.
        val r = call("comments", query = "&lesson=" + java.net.URLEncoder.encode(lessonId, "UTF-8"))
        return objs(arr(r, "comments")).map { o ->
            Comment(i(o, "id"), s(o, "body"), s(o, "status"), s(o, "reply"), s(o, "repliedBy"), s(o, "at"), s(o, "name"), s(o, "district"), bool(o, "mine"))
        }
    }
    fun postComment(lessonId: String, text: String) {
        call("comment", buildJsonObject { put("lesson", lessonId); put("body", text) })
    }
    fun deleteComment(id: Int) {
        call("comment_delete", buildJsonObject { put("id", id) })
    }

    /** Best-effort hit counter — never throws. */
    fun view(lessonId: String?, visit: Boolean) {
        try {
            // A null lesson is sent as an empty string, and the visit key is included only when
            // visit is true.
            call("view", buildJsonObject { put("lesson", lessonId ?: ""); if (visit) put("visit", true) })
        } catch (_: Exception) {}
    }
}

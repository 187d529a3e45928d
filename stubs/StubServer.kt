// Stand-in for the app's own server: the student API (api/student.php?action=...) and the content
// host ({base}content.json, packs/index.json, packs/<file>), written from the app's callers
// (data/ApiClient.kt, data/RemoteContent.kt). HTTPS on 127.0.0.1, state in memory; OTP codes are
// printed to stdout in place of a mail service.
package stubs

import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TreeMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import kotlinx.serialization.json.*

class StubServer(
    private val contentDir: File,
    private val keystore: File,
    private val password: String = "changeit",
    private val minQuestions: Int = 10,
    private val maxBody: Int = 512 * 1024,
) {
    private class Stu(val id: Int, var name: String, var district: String, val mobile: String?, var email: String?, var pass: String?, val since: String) {
        var rev = 0
        var data: JsonObject? = null
    }
    private class Test(val who: Int, val subject: String, val name: String, val total: Int, val correct: Int, val wrong: Int, val score: Double, val seconds: Int, val at: LocalDateTime)
    private class Cmt(val id: Int, val lesson: String, val who: Int, val body: String, val at: LocalDateTime, val status: String = "pending")
    private class Row(val who: Int, val points: Double, val tests: Int, val accuracy: Int)
    private class Otp(val code: String, val sent: Long)
    private class Fail(val code: Int, msg: String, val extra: Map<String, JsonElement> = emptyMap()) : Exception(msg)

    private val students = ArrayList<Stu>()
    private val sessions = HashMap<String, Int>()     // cookie value → student id
    private val otps = HashMap<String, Otp>()         // "purpose:email" → code
    private val tickets = HashMap<String, String>()   // new-account ticket → email
    private val tests = ArrayList<Test>()
    private val comments = ArrayList<Cmt>()
    private val views = HashMap<String, Int>()
    private val rnd = SecureRandom()
    private var server: ServerSocket? = null
    private var setCookie: String? = null            // Set-Cookie of the request being answered
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    // HTTP/1.1 over an SSLServerSocket rather than com.sun.net.httpserver: HttpServer rewrites header
    // names ("Set-cookie"), and ApiClient looks up "Set-Cookie" case-sensitively in headerFields,
    // which on the JDK's HttpURLConnection (JVM, Robolectric) is a case-sensitive map.
    private class Req(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: ByteArray)
    private class Resp(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json; charset=utf-8") {
        val headers = ArrayList<Pair<String, String>>()
    }

    fun start(port: Int = 0): Int {
        val pw = password.toCharArray()
        val ks = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, pw) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pw) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val ss = ssl.serverSocketFactory.createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        server = ss
        thread(name = "stub-server") {
            while (!ss.isClosed) {
                val c = try { ss.accept() } catch (_: Exception) { break }
                thread(isDaemon = true) { try { serve(c) } catch (_: Exception) {} finally { c.close() } }
            }
        }
        return ss.localPort
    }

    fun stop() { server?.close(); server = null }

    /** One request per connection (Connection: close). */
    private fun serve(c: Socket) {
        c.soTimeout = 30_000
        val inp = c.getInputStream().buffered()
        val (method, target) = line(inp).split(" ")
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        while (true) { val h = line(inp); if (h.isEmpty()) break; headers[h.substringBefore(":").trim()] = h.substringAfter(":").trim() }
        val uri = URI(target)
        val req = Req(method, uri.rawPath, uri.rawQuery, headers, inp.readNBytes(headers["Content-Length"]?.toInt() ?: 0))
        val r = synchronized(this) { if (req.path == "/api/student.php") api(req) else content(req) }
        val head = StringBuilder("HTTP/1.1 ${r.code} ${REASONS[r.code] ?: "Error"}\r\n")
        (r.headers + listOf("Content-Type" to r.type, "Content-Length" to "${r.body.size}", "Connection" to "close"))
            .forEach { (k, v) -> head.append("$k: $v\r\n") }
        c.getOutputStream().apply { write(head.append("\r\n").toString().toByteArray()); write(r.body); flush() }
    }

    private fun line(inp: InputStream): String {
        val b = StringBuilder()
        while (true) { val ch = inp.read(); if (ch < 0 || ch == '\n'.code) break; if (ch != '\r'.code) b.append(ch.toChar()) }
        return b.toString()
    }

    // ---------- content host ----------
    private fun content(req: Req): Resp {
        val root = contentDir.canonicalFile
        val f = File(root, URLDecoder.decode(req.path, "UTF-8").removePrefix("/")).canonicalFile
        if (req.method != "GET" || !f.path.startsWith(root.path + File.separator) || !f.isFile) return Resp(404, "not found".toByteArray(), "text/plain")
        val bytes = f.readBytes()
        val etag = "\"" + MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }.take(20) + "\""
        val lm = f.lastModified() / 1000 * 1000
        val inm = req.headers["If-None-Match"]
        val ims = req.headers["If-Modified-Since"]?.let {
            try { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() } catch (_: Exception) { null }
        }
        val fresh = if (inm != null) inm.split(",").any { it.trim() == etag || it.trim() == "*" } else ims != null && lm <= ims
        val r = if (fresh) Resp(304) else Resp(200, bytes, if (f.name.endsWith(".json")) "application/json; charset=utf-8" else "application/octet-stream")
        r.headers += "ETag" to etag
        r.headers += "Last-Modified" to DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(lm).atZone(ZoneOffset.UTC))
        return r
    }

    // ---------- student API ----------
    private fun api(req: Req): Resp {
        val q = (req.query ?: "").split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val token = Regex("adh_stu=([^;\\s]+)").find(req.headers["Cookie"] ?: "")?.groupValues?.get(1)
        val me = token?.let { sessions[it] }?.let { id -> students.first { it.id == id } }
        setCookie = null
        val (code, out) = try {
            if (req.body.size > maxBody) throw Fail(413, "डेटा बहुत बड़ा है (सीमा ${maxBody / 1024} KB)।")
            val b = if (req.body.isEmpty()) JsonObject(emptyMap())
            else Json.parseToJsonElement(req.body.decodeToString()) as? JsonObject ?: throw Fail(400, "अमान्य अनुरोध।")
            200 to JsonObject(mapOf("ok" to JsonPrimitive(true)) + handle(q["action"] ?: "", q, b, me, token))
        } catch (f: Fail) {
            f.code to JsonObject(mapOf("ok" to JsonPrimitive(false), "error" to JsonPrimitive(f.message)) + f.extra)
        } catch (e: IllegalArgumentException) {
            400 to JsonObject(mapOf("ok" to JsonPrimitive(false), "error" to JsonPrimitive("अमान्य JSON।")))
        }
        return Resp(code, out.toString().toByteArray()).apply { setCookie?.let { headers += "Set-Cookie" to it } }
    }

    private fun handle(action: String, q: Map<String, String>, b: JsonObject, me: Stu?, token: String?): JsonObject = when (action) {
        "status" -> buildJsonObject {
            put("enabled", true); put("otp", true)
            me?.let { put("student", stu(it)) }
            put("districts", JsonArray(DISTRICTS.map { JsonPrimitive(it) })); put("minQuestions", minQuestions)
        }
        "register" -> {
            val (name, district) = profileFields(b)
            val mobile = b.str("mobile"); val pass = b.str("password")
            if (!Regex("[6-9][0-9]{9}").matches(mobile)) bad("mobile", "10 अंकों का सही मोबाइल नंबर दें।")
            if (pass.length < 6) bad("password", "पासवर्ड कम से कम 6 अक्षर का हो।")
            if (students.any { it.mobile == mobile }) throw Fail(409, "इस मोबाइल से खाता पहले से है — लॉगिन करें।", field("mobile"))
            session(newStudent(name, district, mobile, null, pass))
        }
        "login" -> {
            val s = students.firstOrNull { it.mobile == b.str("mobile") && it.pass != null && it.pass == b.str("password") }
                ?: bad("password", "मोबाइल नंबर या पासवर्ड गलत है।")
            session(s)
        }
        "otp_send" -> {
            val email = b.str("email").lowercase(); val purpose = b.str("purpose").ifEmpty { "login" }
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) bad("email", "सही ईमेल पता दें।")
            if (purpose !in listOf("login", "link")) bad("purpose", "अमान्य उद्देश्य।")
            if (purpose == "link") emailFree(need(me), email)
            val code = "%06d".format(rnd.nextInt(1_000_000))
            otps["$purpose:$email"] = Otp(code, System.currentTimeMillis())
            println("[stub] OTP for $email ($purpose): $code")
            JsonObject(emptyMap())
        }
        "otp_verify" -> {
            val email = b.str("email").lowercase(); val purpose = b.str("purpose").ifEmpty { "login" }
            if (purpose == "link") need(me)
            val key = "$purpose:$email"
            val otp = otps[key] ?: bad("code", "पहले कोड मँगाएँ।")
            if (System.currentTimeMillis() - otp.sent > 10 * 60_000) {
                otps.remove(key); throw Fail(400, "कोड की अवधि समाप्त — नया कोड मँगाएँ।", field("code") + ("expired" to JsonPrimitive(true)))
            }
            if (b.str("code") != otp.code) bad("code", "कोड गलत है।")
            otps.remove(key)
            val owner = students.firstOrNull { it.email == email }
            when {
                purpose == "link" -> { emailFree(me!!, email); me.email = email; buildJsonObject { put("student", stu(me)) } }
                owner != null -> session(owner)
                else -> buildJsonObject { put("needProfile", true); put("ticket", newToken().also { tickets[it] = email }) }
            }
        }
        "register_email" -> {
            val (name, district) = profileFields(b)
            val email = tickets.remove(b.str("ticket")) ?: throw Fail(400, "सत्र समाप्त — ईमेल कोड फिर से मँगाएँ।", mapOf("expired" to JsonPrimitive(true)))
            if (students.any { it.email == email }) throw Fail(409, "इस ईमेल से खाता पहले से है।", field("email"))
            session(newStudent(name, district, null, email, null))
        }
        "logout" -> {
            if (token != null) {
                if (b.bool("all") && me != null) sessions.values.removeAll { it == me.id } else sessions.remove(token)
            }
            setCookie = "adh_stu=; Path=/; Max-Age=0"
            JsonObject(emptyMap())
        }
        "profile" -> {
            val s = need(me); val (name, district) = profileFields(b)
            s.name = name; s.district = district
            buildJsonObject { put("student", stu(s)) }
        }
        "password" -> {
            val s = need(me)
            if (s.pass != null && s.pass != b.str("current")) bad("current", "मौजूदा पासवर्ड गलत है।")
            if (b.str("next").length < 6) bad("next", "नया पासवर्ड कम से कम 6 अक्षर का हो।")
            s.pass = b.str("next")
            JsonObject(emptyMap())
        }
        "progress" -> {
            val s = need(me)
            buildJsonObject { put("rev", s.rev); s.data?.let { put("data", it) } }
        }
        "progress_save" -> {
            val s = need(me)
            val data = b["data"] as? JsonObject ?: bad("data", "प्रगति डेटा नहीं मिला।")
            if (b.int("baseRev") != s.rev) throw Fail(409, "प्रगति किसी और डिवाइस से बदली गई है।",
                mapOf("conflict" to JsonPrimitive(true), "rev" to JsonPrimitive(s.rev)) + (s.data?.let { mapOf("data" to it) } ?: emptyMap()))
            s.rev++; s.data = data
            buildJsonObject { put("rev", s.rev) }
        }
        "test" -> {
            val s = need(me)
            val total = b.int("total"); val correct = b.int("correct"); val wrong = b.int("wrong"); val neg = b.num("negative")
            if (total < 1 || correct < 0 || wrong < 0 || correct + wrong > total || neg < 0) bad("total", "टेस्ट का परिणाम मान्य नहीं।")
            val score = Math.round(maxOf(0.0, correct - wrong * neg) * 100) / 100.0
            val counted = total >= minQuestions
            if (counted) tests += Test(s.id, b.str("subject"), b.str("name"), total, correct, wrong, score, b.int("seconds"), LocalDateTime.now())
            buildJsonObject { put("counted", counted); put("score", score) }
        }
        "my_tests" -> {
            val s = need(me); val mine = tests.filter { it.who == s.id }.reversed()
            buildJsonObject {
                put("tests", JsonArray(mine.map { t ->
                    buildJsonObject {
                        put("subject", t.subject); put("name", t.name); put("total", t.total); put("correct", t.correct); put("wrong", t.wrong)
                        put("score", t.score); put("seconds", t.seconds); put("created_at", stamp.format(t.at))
                    }
                }))
                put("summary", buildJsonObject {
                    put("tests", mine.size); put("q", mine.sumOf { it.total }); put("c", mine.sumOf { it.correct }); put("pts", round2(mine.sumOf { it.score }))
                })
            }
        }
        "leaderboard" -> leaderboard(q["period"] ?: "all", q["subject"] ?: "", me)
        "comments" -> {
            val lesson = q["lesson"] ?: ""
            if (lesson.isBlank()) bad("lesson", "पाठ नहीं बताया गया।")
            buildJsonObject {
                put("comments", JsonArray(comments.filter { it.lesson == lesson && (it.status == "approved" || it.who == me?.id) }.reversed().map { c ->
                    val a = students.first { it.id == c.who }
                    buildJsonObject {
                        put("id", c.id); put("body", c.body); put("status", c.status); put("reply", ""); put("repliedBy", "")
                        put("at", stamp.format(c.at)); put("name", a.name); put("district", a.district); put("mine", c.who == me?.id)
                    }
                }))
            }
        }
        "comment" -> {
            val s = need(me); val lesson = b.str("lesson"); val body = b.str("body")
            if (lesson.isEmpty()) bad("lesson", "पाठ नहीं बताया गया।")
            if (body.isEmpty() || body.length > 1000) bad("body", "टिप्पणी 1 से 1000 अक्षरों की हो।")
            val c = Cmt((comments.maxOfOrNull { it.id } ?: 0) + 1, lesson, s.id, body, LocalDateTime.now())
            comments += c
            buildJsonObject { put("id", c.id); put("status", c.status) }
        }
        "comment_delete" -> {
            val s = need(me)
            val c = comments.firstOrNull { it.id == b.int("id") } ?: throw Fail(404, "टिप्पणी नहीं मिली।")
            if (c.who != s.id) throw Fail(403, "आप केवल अपनी टिप्पणी हटा सकते हैं।")
            comments.remove(c)
            JsonObject(emptyMap())
        }
        "view" -> {
            val key = b.str("lesson").ifEmpty { "(visit)" }
            views[key] = (views[key] ?: 0) + 1
            JsonObject(emptyMap())
        }
        else -> throw Fail(400, "अज्ञात action: $action")
    }

    private fun leaderboard(period: String, subject: String, me: Stu?): JsonObject {
        val days = when (period) { "week" -> 7L; "month" -> 30L; "all" -> null; else -> bad("period", "अमान्य अवधि।") }
        val from = days?.let { LocalDateTime.now().minusDays(it) }
        val rows = tests.filter { (from == null || it.at.isAfter(from)) && (subject.isEmpty() || it.subject == subject) }
            .groupBy { it.who }.map { (who, ts) ->
                val c = ts.sumOf { it.correct }; val w = ts.sumOf { it.wrong }
                Row(who, round2(ts.sumOf { it.score }), ts.size, if (c + w > 0) Math.round(c * 100.0 / (c + w)).toInt() else 0)
            }.sortedWith(compareByDescending<Row> { it.points }.thenByDescending { it.tests })
        // Equal points share a rank (1, 1, 3).
        fun JsonObjectBuilder.fields(r: Row) {
            put("rank", 1 + rows.count { it.points > r.points }); put("points", r.points); put("tests", r.tests); put("accuracy", r.accuracy)
        }
        val mine = rows.firstOrNull { it.who == me?.id }
        return buildJsonObject {
            put("rows", JsonArray(rows.take(100).map { r ->
                val s = students.first { it.id == r.who }
                buildJsonObject { fields(r); put("name", s.name); put("district", s.district); put("me", r === mine) }
            }))
            if (mine != null) put("me", buildJsonObject { fields(mine) })
            put("participants", rows.size); put("minQuestions", minQuestions)
        }
    }

    // ---------- helpers ----------
    private fun need(me: Stu?): Stu = me ?: throw Fail(401, "कृपया पहले लॉगिन करें।")
    private fun field(f: String) = mapOf("field" to JsonPrimitive(f))
    private fun bad(f: String, msg: String): Nothing = throw Fail(400, msg, field(f))
    private fun round2(d: Double) = Math.round(d * 100) / 100.0
    private fun newToken() = ByteArray(16).also { rnd.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun profileFields(b: JsonObject): Pair<String, String> {
        val name = b.str("name"); val district = b.str("district")
        if (name.isEmpty() || name.length > 60) bad("name", "नाम लिखें (60 अक्षर तक)।")
        if (district !in DISTRICTS) bad("district", "सूची से ज़िला चुनें।")
        return name to district
    }

    private fun emailFree(me: Stu, email: String) {
        if (students.any { it.email == email && it.id != me.id }) throw Fail(409, "यह ईमेल किसी और खाते से जुड़ा है।", field("email"))
    }

    private fun newStudent(name: String, district: String, mobile: String?, email: String?, pass: String?) =
        Stu(students.size + 1, name, district, mobile, email, pass, LocalDateTime.now().toLocalDate().toString()).also { students += it }

    private fun session(s: Stu): JsonObject {
        val t = newToken(); sessions[t] = s.id
        setCookie = "adh_stu=$t; Path=/; HttpOnly; Secure; SameSite=Lax"
        return buildJsonObject { put("student", stu(s)) }
    }

    private fun stu(s: Stu) = buildJsonObject {
        put("id", s.id); put("name", s.name); put("district", s.district)
        s.mobile?.let { put("mobile", it) }; s.email?.let { put("email", it) }
        put("hasEmail", s.email != null); put("hasPass", s.pass != null); put("since", s.since)
    }

    private fun JsonObject.prim(k: String) = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }
    private fun JsonObject.str(k: String) = prim(k)?.content?.trim() ?: ""
    private fun JsonObject.num(k: String) = prim(k)?.doubleOrNull ?: 0.0
    private fun JsonObject.int(k: String) = num(k).toInt()
    private fun JsonObject.bool(k: String) = prim(k)?.booleanOrNull ?: false

    companion object {
        private val REASONS = mapOf(200 to "OK", 304 to "Not Modified", 400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden",
            404 to "Not Found", 409 to "Conflict", 413 to "Payload Too Large")
        val DISTRICTS = listOf(
            "अररिया", "अरवल", "औरंगाबाद", "कटिहार", "किशनगंज", "कैमूर", "खगड़िया", "गया", "गोपालगंज", "जमुई",
            "जहानाबाद", "दरभंगा", "नवादा", "नालंदा", "पटना", "पश्चिम चंपारण", "पूर्णिया", "पूर्वी चंपारण", "बक्सर", "बांका",
            "बेगूसराय", "भागलपुर", "भोजपुर", "मधुबनी", "मधेपुरा", "मुंगेर", "मुजफ्फरपुर", "रोहतास", "लखीसराय", "वैशाली",
            "शिवहर", "शेखपुरा", "समस्तीपुर", "सहरसा", "सारण", "सीतामढ़ी", "सीवान", "सुपौल",
        )
    }
}

/** Runs the stand-in alone: args [port (8443)] [content dir (src/main/assets/content)] [keystore (target/stub.p12)] [password (changeit)]. */
fun main(args: Array<String>) {
    val dir = File(args.getOrNull(1) ?: "src/main/assets/content")
    val s = StubServer(dir, File(args.getOrNull(2) ?: "target/stub.p12"), args.getOrNull(3) ?: "changeit")
    val port = s.start(args.getOrNull(0)?.toInt() ?: 8443)
    println("[stub] serving https://localhost:$port/ (content from ${dir.absolutePath}); Ctrl+C stops it")
}

package com.lordaza.adhyayan.data

import java.time.LocalDate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * JsonNull yields null here, since its content would otherwise read as "null".
 */
private fun JsonPrimitive.contentOrNullSafe(): String? =
    if (this is JsonNull) null else content

/** Reads a primitive as Int whether authored as JSON number (5) or a stringified value ("5"). */
private fun JsonPrimitive.intSafe(): Int =
    if (this is JsonNull) 0
    else content.toIntOrNull() ?: content.toDoubleOrNull()?.toInt() ?: 0

/**
 * The synced user record.
 *
 * It serialises to the shared JSON shape (keys: completed, bookmarks, notes,
 * attempts, tasks, activity, lessonScores, last); cmapDone is only written by
 * the device-local form.
 *
 * ALL fields are immutable `val`s. Attempt carries responses[] so they survive
 * a round-trip through the shared shape.
 */
data class UserData(
    val completed: List<String> = emptyList(),
    val bookmarks: List<String> = emptyList(),
    val notes: Map<String, String> = emptyMap(),
    val attempts: List<Attempt> = emptyList(),
    val tasks: List<Task> = emptyList(),
    val activity: Map<String, Int> = emptyMap(),
    val lessonScores: Map<String, LessonScore> = emptyMap(),
    val last: String? = null,
    val cmapDone: List<String> = emptyList(),
) {
    /** Consecutive-day activity streak ending today/yesterday. */
    fun streak(today: LocalDate = java.time.LocalDate.now()): Int {
        var cursor = today
        // With no activity today the count starts from yesterday, so a day not yet studied doesn't
        // break the streak. Example: activity on the three days before today and none today gives
        // 3.
        if ((activity[cursor.toString()] ?: 0) <= 0) cursor = cursor.minusDays(1)
        var n = 0
        while ((activity[cursor.toString()] ?: 0) > 0) {
            n++; cursor = cursor.minusDays(1)
        }
        return n
    }

    fun withActivity(n: Int = 1, key: String = Clock.todayKey()): UserData =
        copy(activity = activity + (key to ((activity[key] ?: 0) + n)))

    // ---------- (de)serialise the SHARED shape ----------

    /**
     * Serialise to the shared shape. For server sync (forServer=true) the payload
     * is kept under 420,000 characters by clearing the `responses[]` of the first
     * attempt that still has any, one attempt per round, for at most 120 rounds.
     * forServer=false (local/device + export) keeps everything.
     */
    fun toJson(forServer: Boolean = true): JsonObject {
        var atts = attempts
        var j = build(atts)
        if (!forServer) return j
        val capChars = 420_000
        var guard = 0
        // Each round re-serialises the whole object to measure it. The limit is counted in
        // characters of the JSON string, and the guard stops after 120 rounds even if the payload
        // is still over.
        while (j.toString().length > capChars && guard++ < 120) {
            val idx = atts.indexOfFirst { it.responses.isNotEmpty() }
            // Once no attempt has responses left, nothing more can be trimmed, so the result may
            // still exceed the limit.
            if (idx < 0) break
            // Only the working list is replaced; the record's own attempts keep their responses,
            // so local saves stay complete.
            atts = atts.mapIndexed { i, a -> if (i == idx) a.copy(responses = emptyList()) else a }
            j = build(atts)
        }
        return j
    }

    private fun build(atts: List<Attempt>): JsonObject = buildJsonObject {
            put("completed", buildJsonArray { completed.forEach { add(JsonPrimitive(it)) } })
            put("bookmarks", buildJsonArray { bookmarks.forEach { add(JsonPrimitive(it)) } })
            put("notes", buildJsonObject { notes.forEach { (k, v) -> put(k, v) } })
            put("attempts", buildJsonArray {
                atts.forEach { a ->
                    add(buildJsonObject {
                        put("date", a.date); put("name", a.name)
                        put("total", a.total); put("correct", a.correct)
                        put("wrong", a.wrong); put("skipped", a.skipped)
                        put("score", a.score)
                        put(
                            "responses",
                            buildJsonArray {
                                a.responses.forEach { r ->
                                    add(buildJsonObject {
                                        put("key", r.key)
                                        // A missing selection is written as JSON null.
                                        put("selected", r.selected?.let { JsonPrimitive(it) } ?: JsonNull)
                                        put("answer", r.answer)
                                    })
                                }
                            },
                        )
                    })
                }
            })
            put("tasks", buildJsonArray {
                tasks.forEach { t ->
                    add(buildJsonObject {
                        put("id", t.id); put("title", t.title);
                        put("date", t.date); put("done", t.done)
                        // plan and lesson are written only when set; fromJson reads them back as
                        // false and null when absent.
                        if (t.plan) put("plan", true)
                        if (t.lesson != null) put("lesson", t.lesson)
                    })
                }
            })
            put("activity", buildJsonObject { activity.forEach { (k, v) -> put(k, v) } })
            put("lessonScores", buildJsonObject {
                lessonScores.forEach { (k, ls) ->
                    put(k, buildJsonObject {
                        put("c", ls.c); put("t", ls.t); put("d", ls.d)
                    })
                }
            })
            put("last", last?.let { JsonPrimitive(it) } ?: JsonNull)
    }

    /**
     * Device-local record: the shared shape PLUS device-only fields (cmapDone).
     */
    fun toLocalJson(): JsonObject = buildJsonObject {
        // The shared shape has no cmapDone key, so adding it here never overwrites a shared field.
        toJson(forServer = false).forEach { (k, v) -> put(k, v) }
        put("cmapDone", buildJsonArray { cmapDone.forEach { add(JsonPrimitive(it)) } })
    }

    /** Portable backup envelope: the shared shape plus export time and format tag. */
    fun toBackupJson(): JsonObject = buildJsonObject {
        // Backups carry no cmapDone, so importing one leaves it empty.
        toJson(forServer = false).forEach { (k, v) -> put(k, v) }
        put("exportedAt", Clock.nowIso())
        put("format", "adhyayan-v1")
    }

    companion object {
        /**
         * Build from a JSON payload (or an imported backup). Entries of
         * completed/bookmarks that fail `validLesson` are dropped; anything that
         * isn't a JSON object yields an empty record.
         */
        fun fromJson(e: JsonElement?, validLesson: (String) -> Boolean = { true }): UserData {
            val o = e as? JsonObject ?: return UserData()
            return UserData(
                attempts = o.arr("attempts").objs().mapNotNull { a ->
                    val date = a.s("date"); if (date.isEmpty()) return@mapNotNull null
                    Attempt(
                        date = date, name = a.s("name"),
                        total = a.i("total"), correct = a.i("correct"),
                        wrong = a.i("wrong"), skipped = a.i("skipped"),
                        score = a.dbl("score") ?: 0.0,
                        responses = a.arr("responses").objs().mapNotNull { r ->
                            val k = r.s("key"); val ans = r.i("answer", -1)
                            // A response without a key, or whose answer is missing or outside
                            // 0..3, is dropped. A selected value outside 0..3 only becomes null
                            // and keeps the response.
                            if (k.isEmpty() || ans !in 0..3) null
                            else Resp(
                                key = k,
                                selected = if (r["selected"] == null || r["selected"] is JsonNull) null
                                else r.i("selected", -1).takeIf { it in 0..3 },
                                answer = ans,
                            )
                        },
                    )
                },
                tasks = o.arr("tasks").objs().mapNotNull { t ->
                    val title = t.s("title"); val date = t.s("date")
                    // Tasks need both title and date. A missing id is replaced by a nanoTime
                    // string, so the same stored task gets a different id on each parse.
                    if (title.isEmpty() || date.isEmpty()) return@mapNotNull null
                    Task(
                        id = t.s("id").ifEmpty { System.nanoTime().toString() },
                        title = title, date = date, done = t.bool("done"),
                        plan = t.bool("plan"),
                        lesson = t.sOrNull("lesson")?.ifEmpty { null },
                    )
                },
                notes = LinkedHashMap<String, String>().apply {
                    o.obj("notes")?.forEach { (k, v) ->
                        if (v is JsonPrimitive)
                            v.contentOrNullSafe()?.let { put(k, it) }
                    }
                },
                activity = LinkedHashMap<String, Int>().apply {
                    // Entries whose value isn't an integer primitive are skipped rather than
                    // stored as 0.
                    o.obj("activity")?.forEach { (k, v) -> put(k, (v as? JsonPrimitive)?.intSafe() ?: return@forEach) }
                },
                lessonScores = LinkedHashMap<String, LessonScore>().apply {
                    o.obj("lessonScores")?.forEach { (k, v) ->
                        val ls = v as? JsonObject ?: return@forEach
                        put(k, LessonScore(
                            c = ls.i("c"), t = ls.i("t"), d = ls.s("d"),
                        ))
                    }
                },
                completed = o.sl("completed").filter(validLesson).distinct(),
                bookmarks = o.sl("bookmarks").filter(validLesson).distinct(),
                last = o.sOrNull("last")?.ifEmpty { null },
                cmapDone = o.sl("cmapDone").distinct(),
            )
        }

        /**
         * Union-merge two records. Lists UNION (b's entries first), a note from
         * `a` wins unless it is blank and `b` already has a non-empty one, and
         * activity takes the per-day MAX. Attempts are keyed, sorted by date and
         * capped to the latest 100.
         */
        fun merge(a: UserData, b: UserData): UserData {
            // Starts from b's notes. A note from a replaces b's unless a's text is blank and b's
            // is non-empty.
            val notes = LinkedHashMap(b.notes)
            a.notes.forEach { (id, text) ->
                if (text.isNotBlank() || notes[id].isNullOrEmpty()) notes[id] = text
            }
            // attempts: keyed union (date|name|total)
            val atts = LinkedHashMap<String, Attempt>()
            (b.attempts + a.attempts).forEach { x -> atts["${x.date}|${x.name}|${x.total}"] = x }
            val tasks = LinkedHashMap<String, Task>()
            (b.tasks + a.tasks).forEach { t ->
                // done-wins for the same task id
                tasks[t.id] = tasks[t.id]?.let { t.copy(done = it.done || t.done) } ?: t
            }
            val activity = LinkedHashMap(b.activity)
            // Per-day max, not a sum: a=3 and b=5 for one day gives 5, so merging a record with
            // itself never inflates counts.
            a.activity.forEach { (d, n) -> activity[d] = maxOf(activity[d] ?: 0, n) }
            val lessonScores = LinkedHashMap(b.lessonScores)
            a.lessonScores.forEach { (id, ls) ->
                val cur = lessonScores[id]
                // d is compared as a string; the later d wins, and on equal d the higher c wins.
                // Otherwise b's score stays.
                if (cur == null || ls.d.compareTo(cur.d) > 0 ||
                    (ls.d == cur.d && ls.c > cur.c)
                ) lessonScores[id] = ls
            }
            return UserData(
                completed = (b.completed + a.completed).distinct(),
                bookmarks = (b.bookmarks + a.bookmarks).distinct(),
                notes = notes,
                attempts = atts.values.sortedBy { it.date }.takeLast(100),
                tasks = tasks.values.toList(),
                activity = activity,
                lessonScores = lessonScores,
                last = a.last ?: b.last,
                cmapDone = (b.cmapDone + a.cmapDone).distinct(),
            )
        }

        /** Parse + validate a portable backup; null if it isn't a well-formed adhyayan-v1 backup. */
        fun parseBackup(text: String, validLesson: (String) -> Boolean): UserData? {
            val o = try {
                parseJson(text) as? JsonObject
            } catch (e: Exception) {
                null
            } ?: return null
            // The format tag and the five core containers must be present. activity, lessonScores
            // and last are optional.
            if (o.s("format") != "adhyayan-v1") return null
            val hasShape = o["completed"] is JsonArray && o["bookmarks"] is JsonArray &&
                o["tasks"] is JsonArray && o["attempts"] is JsonArray && o["notes"] is JsonObject
            if (!hasShape) return null
            return fromJson(o, validLesson)
        }
    }
}

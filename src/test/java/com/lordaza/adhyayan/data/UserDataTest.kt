/*
 * Tests UserData's merge of two copies, its backup export and import, and how fromJson reads
 * partly invalid JSON. Merge is checked field by field with inputs that force each conflict rule,
 * while parseBackup and fromJson are checked for what they drop or reject.
 */
package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.*
import org.junit.Test

class UserDataTest {
    private fun att(date: String, name: String, score: Double = 0.0) = Attempt(date, name, 5, 0, 0, 0, score, emptyList())
    /**
     * Every helper score has 3 as its second field, so only the count and the date vary.
     */
    private fun ls(c: Int, d: String) = LessonScore(c, 3, d)

    @Test fun mergeUnionsListsAndResolvesEachConflict() {
        val a = UserData(listOf("x", "y"), listOf("p"), mapOf("n1" to "a", "n2" to " ", "n3" to ""),
            listOf(att("2026-03-02", "q", 2.0), att("2026-03-01", "r")), listOf(Task("t1", "a", "d", false), Task("t2", "n", "d", false)),
            mapOf("d1" to 3, "d2" to 1), mapOf("l1" to ls(2, "2026-03-02"), "l2" to ls(3, "2026-03-01"), "l3" to ls(1, "2026-03-01")),
            "a-last", listOf("c2"))
        val b = UserData(listOf("y", "z"), listOf("q"), mapOf("n1" to "b", "n2" to "keep"),
            listOf(att("2026-03-02", "q", 9.0), att("2026-02-01", "s")), listOf(Task("t1", "b", "d", true)),
            mapOf("d1" to 5, "d0" to 2), mapOf("l1" to ls(3, "2026-03-01"), "l2" to ls(2, "2026-03-01"), "l3" to ls(2, "2026-03-01")),
            "b-last", listOf("c1", "c2"))
        val m = UserData.merge(a, b)
        // Lists keep b's order and append a's new entries, so completed is y, z, x.
        assertEquals(listOf(listOf("y", "z", "x"), listOf("q", "p"), listOf("c1", "c2")), listOf(m.completed, m.bookmarks, m.cmapDone))
        // a's note wins unless it is blank, so n2 takes b's keep, while n3, which is only in a,
        // stays even though it is empty.
        assertEquals(mapOf("n1" to "a", "n2" to "keep", "n3" to ""), m.notes)
        // Attempts with the same date and name keep a's copy (score 2.0, not 9.0), and all
        // attempts are sorted by date.
        assertEquals(listOf("2026-02-01 s 0.0", "2026-03-01 r 0.0", "2026-03-02 q 2.0"), m.attempts.map { "${it.date} ${it.name} ${it.score}" })
        // Task t1 keeps a's title but takes b's done.
        assertEquals(listOf(Task("t1", "a", "d", true), Task("t2", "n", "d", false)), m.tasks)
        // Activity takes each day's larger count, so d1 is 5.
        assertEquals(mapOf("d1" to 5, "d0" to 2, "d2" to 1), m.activity)
        // Lesson scores take the later date, so l1 comes from a. On equal dates the higher count
        // wins: 3 for l2 and 2 for l3.
        assertEquals(listOf(2, 3, 2), listOf("l1", "l2", "l3").map { m.lessonScores.getValue(it).c })
        assertEquals(listOf("a-last", "b-last"), listOf(m.last, UserData.merge(UserData(), b).last))
        // Of 101 attempts only the newest 100 are kept, so d001 is dropped.
        val many = UserData.merge(UserData(attempts = (1..101).map { att("d%03d".format(it), "n") }), UserData())
        assertEquals(listOf("d002", "d101"), listOf(many.attempts.first().date, many.attempts.last().date))
    }

    @Test fun backupAcceptsItsOwnExportAndRejectsOtherShapes() {
        val p = "polity-preamble"
        val u = UserData(listOf(p, "gone"), listOf("gone"), mapOf(p to "नोट"),
            listOf(Attempt("2026-03-01T10:00:00Z", "mix", 2, 1, 0, 1, 1.5, listOf(Resp("$p:0", 1, 1), Resp("$p:1", null, 2)))),
            listOf(Task("t1", "पढ़ें", "2026-03-01", true, true, p), Task("t2", "x", "2026-03-02", false)),
            mapOf("2026-03-01" to 4), mapOf(p to ls(2, "2026-03-01")), p, listOf("polity:1"))
        val valid = { id: String -> id in shippedContent.byId }
        val text = u.toBackupJson().toString()
        // Ids the validator rejects are dropped: gone from completed and bookmarks, and polity:1,
        // which is not a lesson id, from cmapDone.
        assertEquals(u.copy(completed = listOf(p), bookmarks = emptyList(), cmapDone = emptyList()), UserData.parseBackup(text, valid))
        val o = parseJson(text) as JsonObject
        // A wrong format value, a missing notes field, the plain toJson shape, an array and broken
        // JSON all give null.
        listOf(JsonObject(o + ("format" to JsonPrimitive("adhyayan-v2"))).toString(), JsonObject(o - "notes").toString(),
            u.toJson().toString(), "[]", "{bad").forEach { assertNull(it, UserData.parseBackup(it, valid)) }
    }

    @Test fun fromJsonDropsInvalidEntries() {
        val u = UserData.fromJson(parseJson("""{"attempts":[{"name":"no date"},{"date":"d","responses":[
            {"key":"k","selected":7,"answer":1},{"key":"k2","answer":4},{"selected":1,"answer":1}]}],
            "tasks":[{"id":"t","title":"","date":"d"},{"title":"t","date":"d","lesson":""}],
            "activity":{"d1":"3","d2":{},"d3":2.0},"completed":["a","a"],"last":""}"""))
        // selected 7 is cleared to null, and the response with answer 4 and the one without a key
        // are dropped. The attempt without a date is dropped too.
        assertEquals(listOf(Resp("k", null, 1)), u.attempts.single().responses)
        // The task with an empty title is dropped and the one without an id is given one; the
        // empty lesson and last strings become null.
        assertTrue(u.tasks.single().let { it.id.isNotEmpty() && it.lesson == null } && u.last == null)
        // Activity reads the string 3 and 2.0 as counts and drops the object.
        assertEquals(mapOf("d1" to 3, "d3" to 2), u.activity)
        assertEquals(listOf("a"), u.completed)
    }
}

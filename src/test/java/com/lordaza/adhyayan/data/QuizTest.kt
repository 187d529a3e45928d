/*
 * Tests QuizPools on the shipped content: which question keys each pool holds, how past attempts
 * feed the wrong-answer pool, and how a session scores, times and converts to an Attempt. Keys
 * take the form lessonId:questionIndex, and seeded Randoms keep the picked questions stable.
 */
package com.lordaza.adhyayan.data

import java.util.Random
import org.junit.Assert.*
import org.junit.Test

class QuizTest {
    private val c = shippedContent
    private fun keys(id: String, u: UserData = UserData()) = QuizPools.poolFor(id, c, u).map { it.key }

    @Test fun poolsSplitGeneralAptitudeBiharAndSubject() {
        // The apt pool holds the 6 math and reasoning questions, and all holds the other 28 of the
        // 34.
        assertEquals(listOf(28, 6), listOf(keys("all").size, keys("apt").size))
        assertTrue(keys("apt").all { it.startsWith("math-") || it.startsWith("reasoning-") })
        assertEquals((0..2).map { "bihar-magadh-to-modern:$it" }, keys("bihar"))
        assertEquals(setOf("polity-preamble", "polity-fundamental-rights"), keys("polity").map { it.substringBefore(':') }.toSet())
        assertNull(QuizPools.start("wrong", c, UserData(), 10, 0.0, 60))
    }

    @Test fun wrongPoolKeepsQuestionsWhoseLatestAnswerWasWrong() {
        fun att(vararg r: Resp) = Attempt("d", "n", 3, 0, 0, 0, 0.0, r.toList())
        val p = "polity-preamble" // answers 1, 2, 1
        val u = UserData(attempts = listOf(
            att(Resp("$p:0", 0, 1), Resp("$p:1", 2, 2), Resp("$p:2", 1, 1)),
            att(Resp("$p:0", 1, 1), Resp("$p:1", null, 2), Resp("$p:2", 0, 1)))) // a skip changes nothing
        // Only each key's latest answered response counts: :0 went from wrong to right, :1 was
        // right and then skipped, and :2 went from right to wrong.
        assertEquals(listOf("$p:2"), keys("wrong", u))
    }

    @Test fun sessionScoresWithNegativeMarking() {
        // Asking for 50 from the 6-question polity pool gives 6, and 6 questions at 60 seconds
        // each make 360.
        val s = QuizPools.start("polity", c, UserData(), 50, 1.0 / 3, 60, Random(7))!!
        assertEquals(listOf(6, 360, 0), listOf(s.questions.size, s.totalSeconds, s.result().accuracy))
        // The first three answers are right, the next two wrong, and the last is skipped as -1.
        // Accuracy is 3 of 5 answered, or 60, and the raw score is 3 − 2 × 1/3.
        s.questions.forEachIndexed { i, q -> s.answers[i] = if (i < 3) q.answer else if (i < 5) (if (q.answer == 0) 1 else 0) else -1 }
        val r = s.result()
        assertEquals(listOf(3, 2, 1, 60), listOf(r.correct, r.wrong, r.skipped, r.accuracy))
        assertEquals(3 - 2.0 / 3, r.rawScore, 1e-9)
        assertEquals(mapOf("polity" to (3 to 6)), r.bySubject)
        val a = s.toAttempt()
        assertEquals(r.rawScore, a.score, 1e-9)
        assertEquals(s.questions.map { it.key }, a.responses.map { it.key })
        assertNull(a.responses[5].selected)
    }

    @Test fun pyqSessionScalesCsatAndDefaultsTo72SecondsAQuestion() {
        val csat = PyqKinds.parse("csat", shippedAssets.readText(PyqKinds.file("csat"))).items
        val s = QuizPools.fromPyq("csat", csat, "t", false, null, null)!!
        s.answers[0] = csat[0].answer
        s.answers[1] = (csat[1].answer + 1) % 4
        val r = s.result()
        // The four CSAT items get 72 seconds each, 288 in all. One right and one wrong score (1 −
        // 1/3) × 2.5, out of 4 × 2.5 = 10.
        assertEquals(listOf(288.0, (1 - 1.0 / 3) * 2.5, 10.0), listOf(s.totalSeconds.toDouble(), r.scaledScore, r.maxScore))
        val gs = QuizPools.fromPyq("gs", csat, "t", true, 2, 5, Random(1))!!
        assertEquals(listOf(2.0, 300.0, 2.0), listOf(gs.questions.size.toDouble(), gs.totalSeconds.toDouble(), gs.scale))
    }
}

/*
 * Tests AppViewModel under Robolectric, each on a view model from loadedVm. They cover content
 * loading, lesson navigation, bookmark and completion toggles, notes, lesson scores, the quiz
 * flow, the planner, backup round trips and settings. Persistence is checked by building a second
 * view model on the same application. lesson is the first loaded lesson, and today is the ISO date
 * key that the activity map uses.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.QuizPools
import com.lordaza.adhyayan.data.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppViewModelTest {
    /**
     * JUnit builds a new test object for each method, so every test starts from its own loaded
     * view model.
     */
    private val vm = loadedVm()
    private val lesson get() = vm.content!!.lessons.first()
    private val today get() = java.time.LocalDate.now().toString()

    @Test fun contentLoadsAtStart() {
        assertNull(vm.loadError)
        assertTrue(vm.content!!.lessons.size >= 10)
    }

    @Test fun openLessonRemembersItAndNavigates() {
        vm.openLesson(lesson.id)
        assertEquals(lesson.id, vm.user.last)
        assertEquals(Route.Lesson(lesson.id), vm.current)
    }

    @Test fun bookmarkAndCompleteToggle() {
        vm.toggleBookmark(lesson.id)
        assertEquals(listOf(lesson.id), vm.user.bookmarks)
        vm.toggleBookmark(lesson.id)
        assertTrue(vm.user.bookmarks.isEmpty())
        vm.toggleComplete(lesson.id)
        assertEquals(listOf(lesson.id), vm.user.completed)
        assertEquals(1, vm.user.activity[today])
        vm.toggleComplete(lesson.id)
        assertTrue(vm.user.completed.isEmpty())
        // Removing the completion leaves today's activity at 1, so the count is not rolled back.
        assertEquals(1, vm.user.activity[today])
    }

    @Test fun noteIsSavedAcrossRestart() {
        vm.saveNote(lesson.id, "मेरा नोट")
        // A second view model on the same application reads the note back, which shows it was
        // stored and not only held in memory.
        assertEquals("मेरा नोट", loadedVm(vm.getApplication()).user.notes[lesson.id])
    }

    @Test fun lessonScoreIsRecorded() {
        vm.recordLessonScore(lesson.id, 3, 4)
        val s = vm.user.lessonScores.getValue(lesson.id)
        assertEquals(3 to 4, s.c to s.t)
        assertEquals(1, vm.user.activity[today])
    }

    @Test fun quizStartAnswerFinish() {
        // Builds a 3-question session with 0.25 deducted per wrong answer and 60 seconds.
        val s = QuizPools.start("all", vm.content!!, vm.user, 3, 0.25, 60)!!
        vm.startQuiz(s)
        assertEquals(Route.QuizRun, vm.current)
        vm.quizAnswer(0, s.questions[0].answer)
        // Adding 1 modulo the option count always picks a different option from the right one,
        // wrapping around. With 4 options and answer 3, it picks 0.
        vm.quizAnswer(1, (s.questions[1].answer + 1) % s.questions[1].options.size)
        vm.finishQuiz()
        assertEquals(Route.QuizDone, vm.current)
        val r = vm.lastResult!!
        assertEquals(Triple(1, 1, 1), Triple(r.correct, r.wrong, r.skipped))
        // One correct and one wrong at 0.25 penalty gives 1 − 0.25 = 0.75. The skipped question
        // costs nothing.
        assertEquals(0.75, r.rawScore, 1e-9)
        assertEquals(1, vm.user.attempts.size)
        assertEquals(2, vm.user.activity[today])
        vm.quizAnswer(2, 0)
        // An answer given after finishQuiz is not recorded, so question 2 keeps -1.
        assertEquals(-1, vm.lastQuiz!!.answers[2])
    }

    @Test fun plannerAddToggleRemoveReplaceClear() {
        vm.addTask("पढ़ना", today)
        val id = vm.user.tasks.single().id
        vm.toggleTask(id)
        assertTrue(vm.user.tasks.single().done)
        assertEquals(1, vm.user.activity[today])
        vm.replacePlan(listOf(Task("p1", "योजना", today, false, plan = true)))
        // replacePlan keeps the user's own task and adds the plan task after it.
        assertEquals(listOf(id, "p1"), vm.user.tasks.map { it.id })
        vm.clearPlan()
        // clearPlan removes only tasks marked plan.
        assertEquals(listOf(id), vm.user.tasks.map { it.id })
        vm.removeTask(id)
        assertTrue(vm.user.tasks.isEmpty())
    }

    @Test fun backupExportThenImport() {
        vm.toggleBookmark(lesson.id)
        vm.saveNote(lesson.id, "नोट")
        val text = vm.exportBackupText()
        val other = loadedVm()
        assertTrue(other.importBackup(text))
        assertEquals(listOf(lesson.id), other.user.bookmarks)
        assertEquals("नोट", other.user.notes[lesson.id])
        // A JSON object with a different format value is rejected, as is text that is not JSON.
        assertFalse(other.importBackup("""{"format":"other","bookmarks":["x"]}"""))
        assertFalse(other.importBackup("not json"))
    }

    @Test fun settingsAreSavedAndReadBack() {
        vm.setTheme("x-theme"); vm.setMode("dark"); vm.changeFontScale(1.2f); vm.changeAutoUpdate(false)
        vm.changeSiteUrl("https://localhost:2")
        // The http address is not saved, so the earlier https one, with a trailing slash added, is
        // what a new instance reads.
        vm.changeSiteUrl("http://localhost:3/")
        val again = AppViewModel(vm.getApplication())
        assertEquals("x-theme", again.themeId)
        assertEquals("dark", again.themeMode)
        assertEquals(1.2f, again.fontScale)
        assertFalse(again.autoUpdate)
        assertEquals("https://localhost:2/", again.siteUrl)
    }
}

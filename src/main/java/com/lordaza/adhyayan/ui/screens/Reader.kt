/*
 * Renders one lesson as a scrolling page of panels, reads it aloud in Hindi through the platform
 * TextToSpeech engine, and runs a per-lesson quiz and a comment thread. LessonScreen looks the
 * lesson up and keys LessonBody on its id, so all remembered state (note draft, deep toggle,
 * speech engine) starts fresh when the id changes. LessonBody builds the page and owns a
 * TextToSpeech instance created on first play, fed by speechText and shut down by a
 * DisposableEffect. LessonQuiz keeps one pick per question, and CommentsBlock loads, posts and
 * deletes comments through the view model on a coroutine scope tied to the composition.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.ApiException
import com.lordaza.adhyayan.data.Comment
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.AppTextField
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.BulletList
import com.lordaza.adhyayan.ui.components.H1
import com.lordaza.adhyayan.ui.components.H2
import com.lordaza.adhyayan.ui.components.Loading
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.NumberedList
import com.lordaza.adhyayan.ui.components.OptState
import com.lordaza.adhyayan.ui.components.OptionRow
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Table
import com.lordaza.adhyayan.ui.components.Txt
import kotlinx.coroutines.launch
import java.util.Locale

/** Texts read aloud for a lesson, split into pieces of at most 3500 characters for the TTS engine. */
private fun speechText(lesson: Lesson): List<String> {
    // Pieces are collected in reading order: title, intro, then each section's title, paragraphs
    // and bullets, then a heading followed by the facts. Deep sections are included even while
    // hidden on screen, and tables, key terms and timeline are never read.
    val out = ArrayList<String>()
    out += lesson.title
    if (lesson.intro.isNotBlank()) out += lesson.intro
    for (s in lesson.sections) {
        out += s.title
        out.addAll(s.paragraphs)
        out.addAll(s.bullets)
    }
    if (lesson.facts.isNotEmpty()) {
        out += "याद रखने योग्य तथ्य"
        out.addAll(lesson.facts)
    }
    // Blank texts are dropped before splitting, so a 7200-character paragraph becomes three pieces
    // of 3500, 3500 and 200 characters, each later queued as its own utterance.
    return out.filter { it.isNotBlank() }.flatMap { it.chunked(3500) }
}

// A press while speaking stops the queue; otherwise the engine is reused if it exists, or
// created, and the lesson text is queued.
internal fun toggleSpeak(l: Lesson, context: Context, speakingState: MutableState<Boolean>, ttsState: MutableState<TextToSpeech?>, vm: AppViewModel) {
    var speaking by speakingState
    var tts by ttsState
    if (speaking) {
        tts?.stop()
        speaking = false
        return
    }
    val engine = tts
    val parts = speechText(l)

    fun speakAll(e: TextToSpeech) {
        e.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}
            // Only the final piece carries the id "last", so speaking clears after the whole
            // lesson has been read, not after each piece.
            override fun onDone(utteranceId: String?) {
                if (utteranceId == "last") speaking = false
            }
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                // Any utterance error clears the speaking state.
                speaking = false
            }
        })
        // QUEUE_ADD appends instead of flushing, so pieces play in order; three pieces get the
        // ids p0, p1 and last, and a single piece gets last directly.
        parts.forEachIndexed { i, text ->
            e.speak(text, TextToSpeech.QUEUE_ADD, null, if (i == parts.lastIndex) "last" else "p$i")
        }
        speaking = true
    }

    if (engine != null) {
        speakAll(engine)
        return
    }
    // The init callback reads created, which is assigned only after the constructor returns;
    // if the callback sees null, it takes the failure branch and shows the error toast.
    var created: TextToSpeech? = null
    created = TextToSpeech(context) { status ->
        val e = created
        if (status == TextToSpeech.SUCCESS && e != null) {
            // Only the missing-data and not-supported results are treated as failure; any
            // other result from setLanguage goes on to speak.
            val r = e.setLanguage(Locale("hi", "IN"))
            if (r == TextToSpeech.LANG_MISSING_DATA || r == TextToSpeech.LANG_NOT_SUPPORTED) {
                vm.toast("फ़ोन में हिंदी आवाज़ उपलब्ध नहीं — सेटिंग › भाषा › टेक्स्ट-टू-स्पीच में जोड़ें")
                e.shutdown(); tts = null
            } else {
                speakAll(e)
            }
        } else {
            vm.toast("आवाज़ शुरू नहीं हो पाई")
            e?.shutdown(); tts = null
        }
    }
    // Kept in state so later presses and the dispose effect work on this same instance; a failed
    // start shuts it down and clears it, so the next press starts again.
    tts = created
}

@Composable
fun LessonScreen(vm: AppViewModel, c: Content, id: String) {
    // An unknown id yields a "not found" page instead of failing.
    val lesson = c.byId[id]
    if (lesson == null) {
        Page { item(content = ReaderComposables.chapterNotFoundItem) }
        return
    }
    // key(id) makes Compose discard everything LessonBody remembered when the id changes, which
    // also triggers its dispose effect and shuts down any running speech engine.
    key(id) {
        LessonBody(vm, c, lesson)
    }
}

@Composable
private fun LessonBody(vm: AppViewModel, c: Content, l: Lesson) {
    val colors = LocalColors.current
    val context = LocalContext.current
    val user = vm.user
    val subj = c.subject(l.subject)
    val done = l.id in user.completed
    val marked = l.id in user.bookmarks
    // Recomputed only when the subject or content changes; idx is -1 when the lesson is missing
    // from that list, which hides the next-lesson button below.
    val siblings = remember(l.subject, c) { c.lessonsOf(l.subject) }
    val idx = siblings.indexOfFirst { it.id == l.id }
    // Seeded once from saved notes; later changes to user.notes do not overwrite the draft while
    // this body stays composed.
    var note by remember { mutableStateOf(user.notes[l.id] ?: "") }
    var deep by remember { mutableStateOf(false) }
    val speakingState = remember { mutableStateOf(false) }
    val speaking by speakingState
    val tts = remember { mutableStateOf<TextToSpeech?>(null) }
    // Runs only when LessonBody leaves composition, stopping speech and releasing the engine held
    // in tts.
    DisposableEffect(Unit) { LessonBodyDisposeEffect(tts) }

    Page {
        item {
            Panel {
                Muted(subj.hi)
                H1(l.title)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Completion changes only the button's style; its label stays the same.
                    Btn("○ अध्ययन पूर्ण", onClick = { vm.toggleComplete(l.id) },
                        kind = if (done) "ok" else "outline", modifier = Modifier.weight(1f))
                    Btn(if (marked) "● सहेजा गया" else "○ सहेजें", onClick = { vm.toggleBookmark(l.id) },
                        kind = "outline", modifier = Modifier.weight(1f))
                    Btn(if (speaking) "⏸" else "▶",
                        onClick = SpeakAction(l, context, speakingState, tts, vm),
                        kind = if (speaking) "primary" else "outline")
                }
            }
        }

        if (l.intro.isNotBlank()) item {
            Panel { Txt(l.intro, size = 16.sp, color = colors.ink2) }
        }

        if (l.objectives.isNotEmpty()) item {
            Panel { BulletList(l.objectives, size = 15.sp) }
        }

        if (l.focusPrelims.isNotEmpty() || l.focusMains.isNotEmpty()) item {
            Panel {
                if (l.focusPrelims.isNotEmpty()) BulletList(l.focusPrelims, size = 14.sp, markerColor = colors.brand)
                if (l.focusMains.isNotEmpty()) BulletList(l.focusMains, size = 14.sp, markerColor = colors.brand)
            }
        }

        // Sections marked deep stay hidden until the reader opens them.
        l.sections.filter { deep || !it.deep }.forEach { s ->
            item {
                Panel {
                    H2(s.title)
                    s.paragraphs.forEach { Txt(it, size = 15.5.sp) }
                    if (s.bullets.isNotEmpty()) BulletList(s.bullets, size = 15.sp)
                }
            }
        }

        // Shown only while hidden deep sections exist; once pressed, deep stays true for the rest
        // of this lesson body.
        if (l.sections.any { it.deep } && !deep) item {
            Btn("और अध्ययन", onClick = { deep = true }, kind = "outline", full = true)
        }

        if (l.timeline.isNotEmpty()) item {
            Panel {
                l.timeline.forEach { t -> Txt("${t.year} — ${t.event}", size = 14.sp) }
            }
        }

        l.tables.forEach { t ->
            item { Table(t.headers, t.rows, caption = t.title) }
        }

        if (l.keyTerms.isNotEmpty()) item {
            Panel {
                l.keyTerms.forEach { k ->
                    Txt(k.term, size = 14.sp, color = colors.brand, weight = FontWeight.Bold)
                    Txt(k.def, size = 14.sp)
                }
            }
        }

        if (l.facts.isNotEmpty()) item {
            Panel {
                H2("याद रखने योग्य तथ्य")
                BulletList(l.facts, size = 15.sp, markerColor = colors.brand)
            }
        }

        if (l.mistakes.isNotEmpty()) item {
            Panel { BulletList(l.mistakes.map { "✗ ${it.wrong} → ✓ ${it.right}" }, size = 14.sp, markerColor = colors.brand) }
        }

        if (l.summary.isNotEmpty()) item {
            Panel { BulletList(l.summary, size = 15.sp, markerColor = colors.brand) }
        }

        if (l.mains.isNotEmpty()) item {
            H2("हल-उदाहरण / प्रश्न-प्रारूप")
            // All worked questions share one lazy item, each with its own open toggle.
            l.mains.forEachIndexed { i, m -> MainsQ(i, m, l.mainsOutline.getOrElse(i) { emptyList() }) }
        }

        if (l.questions.isNotEmpty()) {
            item { SectionTitle("अभ्यास-प्रश्न", "उत्तर के बाद व्याख्या अपने-आप दिखेगी") }
            // The whole quiz is one lazy item, so all questions compose together and share one
            // picks list.
            item { LessonQuiz(vm, l) }
        }

        item {
            Panel {
                H2("व्याख्यान-नोट्स")
                Muted("आप यहीं लिख और सहेज सकते हैं (यह आपके उपकरण में रहेंगे)")
                AppTextField(note, { note = it }, placeholder = "अपने नोट्स यहाँ लिखें…")
                Btn("नोट्स सहेजें", onClick = { vm.saveNote(l.id, note) }, full = true)
            }
        }

        if (l.sources.isNotEmpty()) item { Muted("स्रोत: ${l.sources.joinToString(" · ") { it.name }}") }

        item { CommentsBlock(vm, l.id) }

        item {
            // Offers the next lesson in the subject's order; nothing shows for the last lesson or
            // when idx is -1.
            if (idx >= 0 && idx + 1 < siblings.size)
                Btn("अगला: ${siblings[idx + 1].title} →", onClick = { vm.openLesson(siblings[idx + 1].id) },
                    full = true)
        }
    }
}

@Composable
internal fun MainsQ(i: Int, q: String, outline: List<String>) {
    var open by remember { mutableStateOf(false) }
    Panel(pad = 12.dp) {
        Txt("${i + 1}. $q", size = 15.sp, weight = FontWeight.SemiBold)
        if (outline.isNotEmpty()) {
            Btn(if (open) "रूपरेखा छिपाएँ" else "उत्तर-रूपरेखा देखें",
                onClick = { open = !open }, kind = "ghost", full = true)
            if (open) NumberedList(outline, size = 14.sp)
        }
    }
    Spacer(Modifier.height(8.dp))
}

@Composable
internal fun LessonQuiz(vm: AppViewModel, l: Lesson) {
    val colors = LocalColors.current
    // Keyed by lesson id so the answers start fresh for each lesson; saveable, so they outlast
    // the lazy item scrolling out of view.
    val picks = rememberSaveable(l.id, saver = listSaver({ it.toList() }, { it.toMutableStateList() })) { mutableStateListOf<Int>().apply { repeat(l.questions.size) { add(-1) } } }
    val recordedState = rememberSaveable(l.id) { mutableStateOf(false) }
    var recorded by recordedState
    val answered = picks.count { it >= 0 }
    // Both counts are recomputed on every recomposition; the score is shown only once every
    // question has a pick.
    val score = picks.indices.count { picks[it] == l.questions[it].answer }
    l.questions.forEachIndexed { qi, q ->
        Panel(pad = 12.dp) {
            Txt("प्र${qi + 1}. ${q.q}", size = 15.5.sp, weight = FontWeight.SemiBold)
            Spacer(Modifier.height(4.dp))
            q.options.forEachIndexed { oi, opt ->
                val picked = picks[qi]
                // Before a pick every option is Normal; after it, the right option is Correct, a
                // wrong pick is Wrong and the rest are Dim, and a right pick shows only as Correct
                // because that branch is checked first.
                val state = when {
                    picked < 0 -> OptState.Normal
                    oi == q.answer -> OptState.Correct
                    oi == picked -> OptState.Wrong
                    else -> OptState.Dim
                }
                // Option letters come from the index (0 gives A, 2 gives C); once a question has a
                // pick, onClick is null, so the answer is locked until reset.
                OptionRow(('A' + oi).toString(), opt, state, onClick = if (picked < 0) LessonQuizOptionClick(picks, qi, oi, vm, l, recordedState) else null)
            }
            if (picks[qi] >= 0 && q.explanation.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Txt(q.explanation, size = 13.5.sp, color = colors.ink2)
            }
        }
        Spacer(Modifier.height(10.dp))
    }
    if (answered == l.questions.size) {
        // Tone is ok when at least half are right: 3 of 5 gives 6 >= 5, ok; 2 of 5 gives 4 < 5,
        // warn.
        Notice("आपका स्कोर: $score / ${l.questions.size} सही",
            tone = if (score * 2 >= l.questions.size) "ok" else "warn")
        // Resetting every pick to -1 unlocks all options and hides the score and explanations
        // again.
        Btn("दोबारा हल करें", onClick = { for (i in picks.indices) picks[i] = -1; recorded = false },
            kind = "outline", full = true)
    }
}

@Composable
internal fun CommentsBlock(vm: AppViewModel, lessonId: String) {
    val colors = LocalColors.current
    // The whole block is skipped unless status reports enabled; a null status counts as off.
    val serviceOn = vm.status?.enabled == true
    if (!serviceOn) return

    // All state is keyed by lessonId; a null list means comments have not loaded yet.
    var comments by remember(lessonId) { mutableStateOf<List<Comment>?>(null) }
    var err by remember(lessonId) { mutableStateOf("") }
    var draft by remember(lessonId) { mutableStateOf("") }
    var busy by remember(lessonId) { mutableStateOf(false) }
    var msg by remember(lessonId) { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Launched on the composition's scope; a success clears any earlier error, and only
    // ApiException is caught here, with a default message when it has none.
    fun reload() {
        scope.launch {
            try { comments = vm.call(LoadCommentsAction(vm, lessonId)); err = "" }
            catch (e: ApiException) { err = e.message ?: "टिप्पणियाँ नहीं खुल पाईं" }
        }
    }
    LaunchedEffect(lessonId) { reload() }

    SectionTitle("चर्चा व सवाल", "अपना सवाल पूछें — उत्तर यहीं मिलेगा")
    if (err.isNotEmpty()) Muted(err)
    val list = comments
    // The loading line shows only before the first result and while no error is set; after a
    // failed first load, only the error shows.
    if (list == null && err.isEmpty()) Loading("टिप्पणियाँ आ रही हैं…")
    list?.forEach { cm ->
        Panel(pad = 11.dp, bg = if (cm.mine) colors.brandSoft else colors.paper) {
            Row {
                Txt("${cm.name}${if (cm.district.isNotEmpty()) " · ${cm.district}" else ""}",
                    size = 13.sp, weight = FontWeight.Bold, modifier = Modifier.weight(1f))
                if (cm.status == "pending") Pill("समीक्षा में")
            }
            Txt(cm.body, size = 14.5.sp)
            if (cm.reply.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                    .background(colors.paper2).padding(10.dp)) {
                    Column {
                        Txt("उत्तर${if (cm.repliedBy.isNotEmpty()) " · ${cm.repliedBy}" else ""}",
                            size = 12.sp, color = colors.brand, weight = FontWeight.Bold)
                        Txt(cm.reply, size = 14.sp)
                    }
                }
            }
            // Delete is offered only on the user's own comments; after a successful delete the
            // list reloads, and a failure leaves the list unchanged and shows a toast.
            if (cm.mine) Btn("हटाएँ", onClick = {
                scope.launch {
                    try { vm.call(DeleteCommentAction(vm, cm)); reload() } catch (e: ApiException) { vm.toast(e.message ?: "नहीं हटा") }
                }
            }, kind = "ghost", full = true)
        }
        Spacer(Modifier.height(6.dp))
    }
    if (list != null && list.isEmpty()) Muted("अभी कोई टिप्पणी नहीं — पहला सवाल आप पूछें।")

    Spacer(Modifier.height(8.dp))
    // Without a logged-in student, a login prompt replaces the input.
    if (vm.student == null) {
        Panel(bg = colors.paper2) {
            Txt("टिप्पणी लिखने के लिए लॉगिन करें।", size = 14.sp)
            Btn("लॉगिन / खाता बनाएँ", onClick = { vm.navigate(Route.Account) }, full = true)
        }
    } else {
        AppTextField(draft, { draft = it }, placeholder = "आपका सवाल या टिप्पणी", singleLine = false, minLines = 3)
        Spacer(Modifier.height(8.dp))
        // The draft is trimmed before checking, so "  ab " becomes "ab", which at 2 characters
        // sets the message and sends nothing; busy disables the button until the request ends
        // either way.
        Btn(if (busy) "भेज रहे हैं…" else "भेजें", onClick = {
            val text = draft.trim()
            if (text.length < 3) { msg = "कम से कम 3 अक्षर लिखें"; return@Btn }
            busy = true
            scope.launch {
                // On success the draft is cleared and the list reloaded; the new comment may show
                // with the pending pill until it has been reviewed.
                try { vm.call(PostCommentAction(vm, lessonId, text)); draft = ""; msg = "धन्यवाद! टिप्पणी समीक्षा के बाद दिखेगी।"; reload() }
                catch (e: ApiException) { msg = e.message ?: "टिप्पणी नहीं भेजी जा सकी" }
                busy = false
            }
        }, enabled = !busy, full = true)
        if (msg.isNotEmpty()) Muted(msg)
    }
}

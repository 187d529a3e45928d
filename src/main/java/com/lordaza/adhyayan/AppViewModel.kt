/*
 * Holds the app's state in one Android view model: bundled content, the student's progress saved
 * in SharedPreferences, UI settings, a route back stack, the running quiz and server account sync.
 * Progress changes go through updateUser, which replaces the UserData snapshot, saves it locally
 * and, for a signed-in owner, schedules a debounced push. Sync state is kept in the key-value
 * store as SyncMeta, with revision, owner, dirty and logged-out fields, and it decides how syncNow
 * merges server and local data. The init block restores local data first, then loads content,
 * refreshes server status and may check for remote content.
 */
package com.lordaza.adhyayan

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lordaza.adhyayan.data.*
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Holds UI settings, the local user JSON under userdata and the content-check timestamp; store
     * wraps the same preferences for sync meta and the cached student.
     */
    private val prefs = app.getSharedPreferences("adhyayan", Context.MODE_PRIVATE)
    internal val store: KeyValueStore = PrefsStore(prefs)
    internal val assets: AssetSource = AndroidAssets(app.assets)
    /**
     * Target directory passed to RemoteContent.update when remote content is refreshed.
     */
    internal val cacheRoot: File = File(app.filesDir, "remote")

    // ---- Content ----
    val defaults: Defaults = Defaults.fromJson(readAsset("defaults.json"))
    /**
     * Stays null until the init coroutine finishes loading; importBackup returns false while it is
     * null.
     */
    var content by mutableStateOf<Content?>(null)
        private set
    var loadError by mutableStateOf<String?>(null)
        private set

    // ---- User data (local source of truth) ----
    var user by mutableStateOf(UserData())
        private set

    // ---- UI state ----
    var themeId by mutableStateOf(prefs.getString("theme", "maroon") ?: "maroon"); private set
    var themeMode by mutableStateOf(prefs.getString("mode", "system") ?: "system"); private set
    var fontScale by mutableFloatStateOf(prefs.getFloat("font", 1.0f)); private set
    var siteUrl by mutableStateOf(prefs.getString("site", "https://learning.example/") ?: "https://learning.example/"); private set
    var autoUpdate by mutableStateOf(prefs.getBoolean("autoupdate", true)); private set
    var libraryGrid by mutableStateOf(prefs.getBoolean("libgrid", true)); private set
    /**
     * Holds a single announcement id, so dismissing a newer announcement replaces the remembered
     * one.
     */
    var dismissedAnn by mutableStateOf(prefs.getString("ann_dismissed", "") ?: ""); private set

    /**
     * Route.Home stays at index 0: back never pops the last entry, navigate trims from index 1 and
     * goTop re-adds Home right after clearing, so current never reads an empty list.
     */
    val stack = mutableStateListOf<Route>(Route.Home)
    val current: Route get() = stack.last()

    /**
     * A route equal to the top one is ignored, so repeated taps add no duplicates; once a push
     * makes 61 entries, index 1 (the oldest above Home) is removed, leaving 60.
     */
    fun navigate(r: Route) {
        if (stack.lastOrNull() == r) return
        stack.add(r)
        if (stack.size > 60) stack.removeAt(1)
    }

    /**
     * Resets history to Home plus r, or to Home alone when r is Home.
     */
    fun goTop(r: Route) {
        stack.clear(); stack.add(Route.Home)
        if (r != Route.Home) stack.add(r)
    }

    /** Returns true if a route was popped. */
    fun back(): Boolean {
        if (stack.size <= 1) return false
        stack.removeAt(stack.lastIndex)
        return true
    }

    fun toast(msg: String) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
    }

    fun setTheme(id: String) { themeId = id; prefs.edit().putString("theme", id).apply() }
    fun setMode(m: String) { themeMode = m; prefs.edit().putString("mode", m).apply() }
    fun changeFontScale(v: Float) { fontScale = v; prefs.edit().putFloat("font", v).apply() }
    fun changeAutoUpdate(v: Boolean) { autoUpdate = v; prefs.edit().putBoolean("autoupdate", v).apply() }
    fun changeLibraryGrid(v: Boolean) { libraryGrid = v; prefs.edit().putBoolean("libgrid", v).apply() }
    fun changeSiteUrl(u: String) {
        val clean = u.trim().ifEmpty { "https://learning.example/" }
        if (!clean.startsWith("https://")) { toast("पता https:// से शुरू होना चाहिए"); return }
        val fixed = if (clean.endsWith("/")) clean else "$clean/"
        siteUrl = fixed; api.baseUrl = fixed
        prefs.edit().putString("site", fixed).apply()
    }
    fun dismissAnnouncement(id: String) {
        dismissedAnn = id; prefs.edit().putString("ann_dismissed", id).apply()
    }

    /**
     * A missing key or malformed stored JSON both yield empty UserData, with no error shown.
     */
    private fun loadLocalUser(): UserData {
        val raw = prefs.getString("userdata", null) ?: return UserData()
        return try { UserData.fromJson(parseJson(raw)) } catch (e: Exception) { UserData() }
    }

    /** Persist user data locally. */
    private fun saveLocal() {
        prefs.edit().putString("userdata", user.toLocalJson().toString()).apply()
    }

    /**
     * Order matters: apply the transform, persist the whole snapshot, then let markChanged
     * schedule a server push.
     */
    fun updateUser(change: (UserData) -> UserData) {
        user = change(user)
        saveLocal()
        markChanged()
    }

    // === progress actions ===
    fun logActivity(amount: Int = 1) = updateUser(LogActivityUpdate(amount))

    /**
     * Presence is read before the update, so the toast and the transform agree on which way the
     * toggle went.
     */
    fun toggleBookmark(id: String) {
        val has = user.bookmarks.contains(id)
        updateUser(ToggleBookmarkUpdate(has, id))
        toast(if (has) "सेव हटाया गया" else "पाठ सेव हो गया")
    }

    fun toggleComplete(id: String) {
        val has = user.completed.contains(id)
        updateUser(ToggleCompleteUpdate(has, id))
        toast(if (has) "पाठ दोबारा पढ़ने के लिए चिह्नित" else "पाठ पूरा हुआ — बहुत बढ़िया!")
    }

    /**
     * Skips the user update when this lesson is already the last one opened, avoiding a save and a
     * push; the view is reported in the background only when status says the server is enabled.
     */
    fun openLesson(id: String) {
        if (user.last != id) updateUser(OpenLessonUpdate(id))
        navigate(Route.Lesson(id))
        val st = status
        if (st != null && st.enabled) viewModelScope.launch(Dispatchers.IO) { api.view(id, false) }
    }

    fun saveNote(id: String, text: String) {
        updateUser(SaveNoteUpdate(id, text))
        toast("निजी नोट्स सेव हो गए")
    }

    /**
     * Bypasses updateUser, so un-marking saves locally but schedules no push; marking logs
     * activity, which does go through updateUser. importBackup and adopt both keep the local
     * cmapDone set.
     */
    fun cmapToggleDone(key: String) {
        val has = user.cmapDone.contains(key)
        user = user.copy(cmapDone = if (has) user.cmapDone - key else user.cmapDone + key)
        saveLocal()
        if (!has) logActivity(1)
        toast(if (has) "दोबारा पढ़ने के लिए चिह्नित" else "अध्याय पूरा हुआ — बहुत बढ़िया!")
    }

    fun recordLessonScore(lessonId: String, correct: Int, total: Int) {
        updateUser(RecordLessonScoreUpdate(lessonId, correct, total))
        toast("अध्याय टेस्ट पूरा: $correct/$total सही")
    }

    fun addTask(title: String, date: String) = updateUser(AddTaskUpdate(title, date))
    fun toggleTask(id: String) {
        val task = user.tasks.firstOrNull { it.id == id } ?: return
        updateUser(ToggleTaskUpdate(task, id))
    }
    fun removeTask(id: String) = updateUser(RemoveTaskUpdate(id))
    fun replacePlan(tasks: List<Task>) = updateUser(ReplacePlanUpdate(tasks))
    fun clearPlan() = updateUser(ClearPlanUpdate)

    fun exportBackupText(): String = user.toBackupJson().toString()

    /**
     * Returns false if content is not loaded or the text does not parse; on success the local
     * cmapDone set is kept and a push is scheduled.
     */
    fun importBackup(text: String): Boolean {
        val v = content ?: return false
        val data = UserData.parseBackup(text, ImportBackupFilter(v)) ?: return false
        user = data.copy(cmapDone = user.cmapDone)
        saveLocal()
        markChanged()
        return true
    }

    // === quiz session ===
    var quiz by mutableStateOf<QuizSession?>(null)
        private set
    /** Bumped on every quiz mutation so observers recompose. */
    var quizVersion by mutableIntStateOf(0)
        private set
    var lastQuiz by mutableStateOf<QuizSession?>(null)
        private set
    var lastResult by mutableStateOf<QuizResult?>(null)
        private set
    var postNote by mutableStateOf("")
        private set

    fun startQuiz(q: QuizSession) {
        quiz = q; quizVersion++; lastResult = null; postNote = ""
        navigate(Route.QuizRun)
    }
    fun quizTouch() { quizVersion++ }
    /**
     * The session is mutated in place, so quizVersion must change for observers to notice; answers
     * are ignored once the test is finished.
     */
    fun quizAnswer(qi: Int, oi: Int) {
        val s = quiz ?: return
        if (s.finished) return
        s.answers[qi] = oi; quizVersion++
    }
    /**
     * Clamps the target into range, e.g. with 5 questions quizGo(9) lands on index 4.
     */
    fun quizGo(i: Int) { val s = quiz ?: return; s.index = i.coerceIn(0, s.questions.lastIndex); quizVersion++ }
    /** Student left the test without submitting. Nothing saved, session discarded. */
    fun quizExitWithoutSubmit() {
        // Drops the session, then pops run and result routes off the top, stopping at Home.
        quiz = null; quizVersion++
        while (stack.size > 1 && (stack.last() is Route.QuizRun || stack.last() is Route.QuizDone)) stack.removeAt(stack.lastIndex)
    }

    /** Locks the test, saves the attempt and shows the result. */
    fun finishQuiz() {
        val s = quiz ?: return
        if (s.finished) return
        // Set before anything else, so a second call returns early and the attempt is recorded
        // once.
        s.finished = true
        // Computed before the session is cleared; lastQuiz and lastResult keep it for the result
        // screen.
        val attempt = s.toAttempt(); val result = s.result()
        updateUser(FinishQuizUpdate(attempt))
        lastQuiz = s; lastResult = result
        quiz = null; quizVersion++
        // Replace the running quiz on the stack with the result screen
        if (stack.isNotEmpty() && stack.last() is Route.QuizRun) stack.removeAt(stack.lastIndex)
        navigate(Route.QuizDone)

        // Best-effort leaderboard save
        postQuizToServer(s, result)
    }

    /**
     * Subject is the one shared subject if it is in the fixed list, else mixed: all history
     * questions give history, history plus polity gives mixed. Threshold is 10 when status is
     * null. When not signed in, a login hint is shown only if the test meets the threshold and the
     * server is enabled.
     */
    private fun postQuizToServer(q: QuizSession, res: QuizResult) {
        val st = status; val stu = student
        val threshold = st?.minQuestions ?: 10
        if (stu != null && st != null && st.enabled) {
            val list = setOf("history", "geography", "polity", "economics", "science", "current", "bihar", "social", "math", "reasoning", "english")
            val quizSubjects = q.questions.map { it.subject }.distinct()
            val subject = if (quizSubjects.size == 1 && list.contains(quizSubjects[0])) quizSubjects[0] else "mixed"
            viewModelScope.launch {
                try {
                    // saved false means the server did not count the test, which the note explains
                    // with the threshold; ApiException failures land in the catch.
                    val (saved, score) = withContext(Dispatchers.IO) { PostQuizCoroutine(this@AppViewModel, subject, q, res)() }
                    postNote = if (saved) {
                        if (score > 0.0) "+${"%.2f".format(score)} अंक आपके लीडरबोर्ड खाते में जुड़े।"
                        else "इस टेस्ट से लीडरबोर्ड में अंक नहीं जुड़े (स्कोर 0)।"
                    } else "लीडरबोर्ड में केवल $threshold या अधिक प्रश्नों वाले टेस्ट गिने जाते हैं।"
                } catch (e: ApiException) { postNote = "परिणाम सर्वर पर सेव नहीं हुआ: ${e.message}" }
            }
        } else {
            postNote = if (q.questions.size >= threshold && st?.enabled == true) "यह स्कोर लीडरबोर्ड में जोड़ने के लिए खाते में लॉगिन करें।" else ""
        }
    }

    // === content data (lazy) ===
    private val pyqCache = HashMap<String, PyqSet>()
    /**
     * These caches fill on first use and are reused; reading and parsing run on the IO dispatcher.
     */
    suspend fun pyq(kind: String): PyqSet = pyqCache[kind]
        ?: withContext(Dispatchers.IO) { PyqSetLoader(kind, this@AppViewModel)() }.also { pyqCache[kind] = it }

    private var cmapMetaCache: List<com.lordaza.adhyayan.data.CmapSubjectMeta>? = null
    suspend fun cmapMeta(): List<com.lordaza.adhyayan.data.CmapSubjectMeta> = cmapMetaCache
        ?: withContext(Dispatchers.IO) { com.lordaza.adhyayan.data.Cmap.parseMeta(readAsset("cmap/meta.json")) }
            .also { cmapMetaCache = it }
    private val cmapCache = HashMap<String, com.lordaza.adhyayan.data.CmapSubject>()
    suspend fun cmapSubject(id: String) = cmapCache[id]
        ?: withContext(Dispatchers.IO) { com.lordaza.adhyayan.data.Cmap.parseSubject(readAsset(com.lordaza.adhyayan.data.Cmap.fileFor(id))) }
            .also { cmapCache[id] = it }
    private var articleCache: com.lordaza.adhyayan.data.ArticleBook? = null
    suspend fun articles(): com.lordaza.adhyayan.data.ArticleBook = articleCache
        ?: withContext(Dispatchers.IO) { com.lordaza.adhyayan.data.Cmap.parseArticles(readAsset("cmap/polity-articles.json")) }
            .also { articleCache = it }

    private val mapCache = HashMap<String, com.lordaza.adhyayan.data.MapGeometry?>()
    /**
     * A missing or unparsable SVG is cached as null too, and containsKey stops it from being read
     * again.
     */
    suspend fun mapGeometry(fig: String): com.lordaza.adhyayan.data.MapGeometry? = if (mapCache.containsKey(fig)) mapCache[fig]
    else withContext(Dispatchers.IO) {
        try { com.lordaza.adhyayan.data.MapSvg.parse(readAsset("cmap/maps/$fig.svg")) } catch (e: Exception) { null }
    }.also { mapCache[fig] = it }

    /**
     * Reads the whole asset into memory as UTF-8; use closes the stream even if reading throws.
     */
    internal fun readAsset(path: String): String =
        assets.open(path).use { String(it.readBytes(), Charsets.UTF_8) }

    // === account / sync engine ===
    val api = ApiClient(store, siteUrl)
    /**
     * Null until refreshStatus succeeds; when offline, student still comes from the cache restored
     * in init.
     */
    var status by mutableStateOf<ServerStatus?>(null); private set
    var student by mutableStateOf<Student?>(null); internal set
    var statusLoading by mutableStateOf(false); private set
    var syncText by mutableStateOf(""); private set
    /**
     * pushJob is the pending debounced push; syncing blocks overlapping syncNow runs.
     */
    private var pushJob: Job? = null
    private var syncing = false

    private fun loadCachedStudent() {
        student = studentFromCache(store.get("student_cache"))
    }
    internal fun cacheStudent(s: Student?) {
        store.put("student_cache", s?.toCacheJson())
    }

    /**
     * An ApiException keeps the previous status and cached student so the app works offline; a
     * returned student starts a full sync.
     */
    suspend fun refreshStatus() {
        statusLoading = true
        try {
            val st = withContext(Dispatchers.IO) { api.status() }
            status = st; student = st.student; cacheStudent(st.student)
            if (st.student != null) syncNow()
        } catch (_: ApiException) {
            // stay offline
        } finally { statusLoading = false }
    }
    fun reloadStatus() { viewModelScope.launch { refreshStatus() } }

    // sync revision state kept in the key-value store
    private fun metaGet(): SyncMeta = SyncMeta.parse(store.get("syncmeta"))
    private fun metaSet(m: SyncMeta) = store.put("syncmeta", m.toJson())

    /**
     * Acts only when a student is signed in and owns the sync meta. Each change cancels the
     * pending push and restarts a 3.5 s timer, so three edits one second apart give one push 3.5 s
     * after the last.
     */
    private fun markChanged() {
        val s = student ?: return
        val m = metaGet()
        if (m.owner != s.id) return
        metaSet(m.copy(dirty = true))
        syncText = "सिंक बाकी…"
        pushJob?.cancel()
        pushJob = viewModelScope.launch { delay(3500); push(retry = true) }
    }

    /**
     * Keeps only the completed and bookmark ids that AdoptValidator accepts, keeps the local
     * cmapDone set, and saves without marking a change.
     */
    private fun adopt(d: UserData) {
        val valid = AdoptValidator(content)
        user = d.copy(completed = d.completed.filter(valid), bookmarks = d.bookmarks.filter(valid), cmapDone = user.cmapDone)
        saveLocal()
    }

    /**
     * Sends the known revision with the full user JSON. On a conflict the server copy from the
     * exception is merged in, the revision is updated and the push repeats once with retry off, so
     * there are at most two attempts. 401 signs out locally, 413 shows a toast, and other errors
     * leave dirty set.
     */
    private suspend fun push(retry: Boolean) {
        val s = student ?: return
        val m = metaGet()
        try {
            val rev = withContext(Dispatchers.IO) { api.progressSave(m.rev, user.toJson(true)) }
            metaSet(m.copy(rev = rev, owner = s.id, dirty = false, at = System.currentTimeMillis(), loggedOut = m.loggedOut))
            syncText = "सिंक हुआ"
        } catch (e: ApiException) {
            when {
                e.conflict && retry -> {
                    adopt(UserData.merge(user, UserData.fromJson(e.data, PushFilter(content))))
                    // The retried push reads this revision back through metaGet.
                    metaSet(m.copy(rev = e.rev))
                    push(retry = false)
                }
                e.status == 401 -> { student = null; cacheStudent(null) }
                e.status == 413 -> toast(e.message ?: "प्रगति डेटा बहुत बड़ा है")
            }
        }
    }

    /**
     * A different non-zero previous owner means server data replaces local. The same owner, not
     * logged out, keeps things as they are when revisions match; otherwise it merges if dirty or
     * takes the server copy. Any other case (no owner, or after logout) merges and marks dirty so
     * the merge is pushed.
     */
    fun syncNow(fromLogin: Boolean = false) {
        val s = student ?: return
        if (syncing) return
        syncing = true
        viewModelScope.launch {
            try {
                syncText = "सिंक हो रहा है…"
                val srv = withContext(Dispatchers.IO) { FetchProgressCoroutine(this@AppViewModel)() }
                var m = metaGet()
                val srvData = UserData.fromJson(srv.data, SyncNowFilter(content))
                when {
                    m.owner != 0 && m.owner != s.id -> {
                        // device was used by a different student → auto-clear
                        adopt(srvData); m = m.copy(rev = srv.rev, dirty = false)
                    }
                    m.owner == s.id && !m.loggedOut -> {
                        if (m.rev != srv.rev) {
                            val merged = if (m.dirty) UserData.merge(user, srvData) else srvData
                            adopt(merged); m = m.copy(rev = srv.rev)
                        }
                    }
                    else -> { adopt(UserData.merge(user, srvData)); m = m.copy(rev = srv.rev, dirty = true) }
                }
                // Ownership is claimed and the logged-out flag cleared in every branch.
                metaSet(m.copy(owner = s.id, loggedOut = false))
                // Also pushes when the server has no progress yet, which seeds it with local data.
                if (m.dirty || srv.data == null) push(retry = true)
                syncText = "सिंक हुआ"
            } catch (e: ApiException) {
                if (e.status == 401) { student = null; cacheStudent(null) }
                syncText = if (e.network) "ऑफ़लाइन — बाद में सिंक होगा" else e.message ?: ""
            } finally { syncing = false }
        }
    }

    /**
     * Returning students are greeted by the first word of their name; both paths then sync.
     */
    fun loggedIn(s: Student, isNew: Boolean = false) {
        this.student = s; cacheStudent(s)
        toast(if (isNew) "खाता बन गया — स्वागत है!" else "नमस्ते ${s.name.split(" ").firstOrNull() ?: ""}! प्रगति सिंक हो रही है…")
        syncNow(fromLogin = true)
    }
    /**
     * Local progress and the meta owner stay; loggedOut is set, so a later login by the same
     * student falls into syncNow's merge branch instead of replacing local data.
     */
    fun logout(all: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { LogoutCoroutine(this@AppViewModel, all)() }
            pushJob?.cancel()
            metaSet(metaGet().copy(dirty = false, loggedOut = true))
            student = null; cacheStudent(null); syncText = ""
            toast("आप लॉगआउट हो गए। इस डिवाइस की प्रगति यहीं सुरक्षित है।")
        }
    }
    fun profileUpdated(s: Student) { this.student = s; cacheStudent(s) }

    suspend fun <T> call(block: () -> T): T = withContext(Dispatchers.IO) { CallCoroutine(block, this@AppViewModel)() }

    // === content updates ===
    var contentMessage by mutableStateOf(""); private set
    /**
     * Shows a checking message until UpdateContentCoroutine returns its result message.
     */
    fun updateContentNow() {
        viewModelScope.launch {
            contentMessage = "जाँच हो रही है…"
            val r = withContext(Dispatchers.IO) { UpdateContentCoroutine(this@AppViewModel)() }
            contentMessage = r.message
        }
    }

    /**
     * Local user data and the cached student are restored synchronously, before any network work,
     * so screens have data at once.
     */
    init {
        // local restores first
        user = loadLocalUser()
        loadCachedStudent()
        viewModelScope.launch {
            try {
                val c = withContext(Dispatchers.IO) { LoadContentCoroutine(this@AppViewModel)() }
                content = c
                // Drops completed and bookmark ids missing from the loaded content, and saves only
                // if something was removed.
                val filtered = user.copy(
                    completed = user.completed.filter { c.byId.containsKey(it) },
                    bookmarks = user.bookmarks.filter { c.byId.containsKey(it) },
                )
                if (filtered != user) { user = filtered; saveLocal() }
            } catch (e: Throwable) {
                // After a load failure the coroutine still goes on to the status refresh and the
                // update check.
                loadError = "सामग्री लोड नहीं हो पाई: ${e.message ?: e.javaClass.simpleName}"
            }
            refreshStatus()
            // automatic background content refresh (at most every 12h)
            maybeAutoUpdateContent()
        }
    }

    /**
     * The timestamp is stored before updating, so a failed update also waits the full 12 hours
     * (43,200,000 ms); a message appears only when content actually changed.
     */
    private suspend fun maybeAutoUpdateContent() {
        if (!autoUpdate) return
        val last = prefs.getLong("content_checked", 0L)
        if (System.currentTimeMillis() - last < 12 * 3600_000L) return
        prefs.edit().putLong("content_checked", System.currentTimeMillis()).apply()
        val r = withContext(Dispatchers.IO) { RemoteContent.update(siteUrl, cacheRoot, store) }
        if (r.updated) contentMessage = r.message
    }
}

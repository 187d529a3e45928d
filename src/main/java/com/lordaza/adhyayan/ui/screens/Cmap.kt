/*
 * Compose screens for the C-MAP subject hub, a single subject's chapter list, a chapter's full
 * reading page, and the article list with expandable article cards. Every screen follows the same
 * loading pattern: a null value shows a loading item, an exception from the view model sets an
 * error flag, and otherwise the content is shown. Tapping a subject's chapter calls vm.navigate
 * with the subject id and chapter seq, which the chapter screen uses to find the chapter again.
 * Read status comes from vm.user.cmapDone, using keys of the form "subjectId/seq".
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Article
import com.lordaza.adhyayan.data.ArticleBook
import com.lordaza.adhyayan.data.CmapSubject
import com.lordaza.adhyayan.data.CmapSubjectMeta
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.MapGeometry
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.Txt

// ================================================================================
// Cmap.kt — अध्ययन · C-MAP अध्याय screens
// ================================================================================

/* ───────────────────────── C-MAP · विषय पटल (dashboard) ───────────────────────── */

@Composable
fun CmapHubScreen(vm: AppViewModel, c: Content) {
    // meta stays null until cmapMeta returns, and err is set if the call throws; err is checked
    // first, so a failure shows the error item instead of the loading item.
    var meta by remember { mutableStateOf<List<CmapSubjectMeta>?>(null) }
    var err by remember { mutableStateOf(false) }
    // The Unit key makes the fetch run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        try { meta = vm.cmapMeta() } catch (e: Exception) { err = true }
    }
    Page {
        item(content = cmapHubHeadingItem)
        // The delegated var is copied to a local val so that the when branches can smart-cast it
        // to non-null.
        val m = meta
        when {
            err -> item(content = cmapHubLoadFailedItem)
            m == null -> item(content = cmapHubLoadingItem)
            else -> {
                // One item is added per subject, followed by a single articles entry after all of
                // them.
                listItems(m) { s ->
                    CmapHubSubjectItem(vm)(s)
                }
                item {
                    CmapHubArticlesItem(vm)(this)
                }
            }
        }
    }

}

/* ───────────────────────── विषय का पटल (module) ───────────────────────── */

@Composable
fun CmapSubjectScreen(vm: AppViewModel, c: Content, id: String) {
    val col = LocalColors.current
    // Keying on id resets the loaded subject and the error flag when the id changes, so the
    // previous subject is not shown while the new one loads.
    var sub by remember(id) { mutableStateOf<CmapSubject?>(null) }
    var err by remember(id) { mutableStateOf(false) }
    // कक्षा/क्षेत्र फ़िल्टर; खाली = सभी
    val coll = rememberSaveable(id) { mutableStateOf("") }
    val q = rememberSaveable(id) { mutableStateOf("") }
    LaunchedEffect(id) { try { sub = vm.cmapSubject(id) } catch (e: Exception) { err = true } }
    Page() {
        val s = sub
        when {
            err -> { item(content = cmapSubjectLoadFailedItem) }
            s == null -> { item(content = cmapSubjectLoadingItem) }
            else -> {
                // The blank check uses the raw query, so a query of only spaces matches every
                // chapter; otherwise " Mughal " becomes "mughal" and is matched against searchText
                // with contains.
                val ql = q.value.trim().lowercase()
                // A chapter is kept only if it passes both the collection filter and the search.
                val list = s.chapters.filter { ch ->
                    (coll.value.isEmpty() || ch.collection == coll.value) &&
                    (q.value.isBlank() || ch.searchText.contains(ql)) }
                item {
                    CmapSubjectItem(s, q, coll)(this)
                }
                // The message item is added when nothing matches; listItems then adds nothing for
                // the empty list.
                if (list.isEmpty()) item { CmapNoChaptersItem.invoke(this) }
                listItems(list) { ch ->
                    Panel(onClick = { vm.navigate(Route.CmapChapter(s.id, ch.seq)) }, pad = 10.dp) {
                        Txt(ch.seq.toString() + ". " + ch.title, size = 15.sp, weight = FontWeight.Bold)
                        Txt(ch.collection, color = col.accent, size = 11.5.sp)
                        // For example, subject "hist" chapter 3 checks the key "hist/3", which is
                        // the same format ChapterBody builds.
                        if ((s.id + "/" + ch.seq) in vm.user.cmapDone) Pill("पढ़ा", Modifier, col.brandSoft, col.brand)
                    }
                    Spacer(Modifier.height(6.dp))
                }
            }
        }
    }
}

/* ───────────────────────── अध्याय का पूरा पाठ (reading panel) ───────────────────────── */

@Composable
fun CmapChapterScreen(vm: AppViewModel, c: Content, sid: String, seq: Int) {
    // This is keyed on sid only, so moving to another seq in the same subject reuses the loaded
    // subject and only looks up a different chapter.
    var sub by remember(sid) { mutableStateOf<CmapSubject?>(null) }
    var err by remember(sid) { mutableStateOf(false) }
    LaunchedEffect(sid) { try { sub = vm.cmapSubject(sid) } catch (e: Exception) { err = true } }
    val s = sub
    // Each early return renders a Page holding a single status item.
    if (err) { Page(ChapterScreenContent { CmapChapterLoadFailedItem.invoke(this) }); return }
    if (s == null) { Page(ChapterScreenContent { CmapChapterLoadingItem.invoke(this) }); return }
    // The chapter is found by its seq, not by its position; the resulting index is what
    // ChapterBody and its navigation item receive.
    val i = s.chapters.indexOfFirst { it.seq == seq }
    if (i < 0) { Page(ChapterScreenContent { CmapChapterNotFoundItem.invoke(this) }); return }
    // विषय/अध्याय बदलने पर अध्याय की स्थिति नए सिरे से बनती है
    key(sid, seq) { ChapterBody(vm, c, s, i) }
}

/* ===== अध्याय का पाठ ===== */

@Composable
private fun ChapterBody(vm: AppViewModel, c: Content, d: CmapSubject, idx: Int) {
    val col = LocalColors.current
    // idx is valid here because the caller obtained it from indexOfFirst and returned early when
    // it was negative.
    val ch = d.chapters[idx]
    val key = d.id + "/" + ch.seq
    val done = key in vm.user.cmapDone
    // collections holds (id, title) pairs; the title falls back to empty when no pair matches the
    // chapter's collection.
    val collTitle = d.collections.firstOrNull { it.first == ch.collection }?.second ?: ""
    // These states use plain remember; the caller's key(sid, seq) discards them when the chapter
    // changes.
    val geo = remember { mutableStateOf<MapGeometry?>(null) }
    val zoom = remember { mutableStateOf(false) }
    // चुना गया स्थान; -1 = कोई नहीं
    val hl = remember { mutableIntStateOf(-1) }
    // Geometry is fetched under the same condition that gates the map section below, so geo stays
    // null for chapters without a map.
    LaunchedEffect(ch.figure) {
        if (ch.figure.isNotEmpty() && ch.locations.isNotEmpty()) geo.value = vm.mapGeometry(ch.figure)
    }
    Page {
        item {
            CmapChapterItem(col, d, ch, collTitle, done, vm, key)
        }
        if (ch.topics.isNotEmpty()) {
            item { CmapMindMapTitleItem.invoke(this) }
            listItems(ch.topics) { tp ->
                TopicPanel(tp, key, col)
            }
        }
        if (ch.locations.isNotEmpty() && ch.figure.isNotEmpty()) {
            item {
                with(ChapterBodyMapItem(ch, geo, hl, zoom)) { invoke() }
            }
            // Each location gets an item by index and shares hl with the map item, so a selection
            // made in one is seen by the other.
            listItems(ch.locations.indices.toList()) { i ->
                ChapterLocationItem(ch, col, hl)(i)
            }
        }
        if (ch.timeline.isNotEmpty()) {
            item { CmapTimelineTitleItem.invoke(this) }
            listItems(ch.timeline) { ev ->
                ChapterTimelineRow(col)(ev)
            }
        }
        if (ch.steps.isNotEmpty()) {
            item {
                ChapterStepsItem(ch)(this)
            }
        }
        if (ch.comparison.isNotEmpty()) {
            item {
                ChapterComparisonItem(ch)(this)
            }
        }
        if (ch.keyFacts.isNotEmpty()) {
            item {
                ChapterKeyFactsItem(col, ch)(this)
            }
        }
        if (ch.events.isNotEmpty()) {
            item { CmapEventsTitleItem.invoke(this) }
            listItems(ch.events) { ev -> CmapEventPanel.invoke(ev) }
        }
        if (ch.questions.isNotEmpty()) {
            item { CmapQuestionsTitleItem.invoke(this) }
            listItems(ch.questions) { qn ->
                ChapterQaItem(key, col)(qn)
            }
        }
        if (ch.mainsQuestion.isNotEmpty()) {
            item {
                CmapMainsItem(col, ch)
            }
        }
        if (ch.refs.isNotEmpty()) {
            item {
                CmapReferencesItem(ch)
            }
        }
        // The navigation item is always added last, whichever sections are present.
        item {
            ChapterNavItem(d, idx, vm)
        }
    }
}

/* ──────── Article (अनुच्छेद) सूची ──────── */
@Composable
fun ArticlesScreen(vm: AppViewModel, c: Content, focus: String) {
    val col = LocalColors.current
    var book by remember { mutableStateOf<ArticleBook?>(null) }
    var err by remember { mutableStateOf(false) }
    // भाग फ़िल्टर; खाली = सभी
    val part = rememberSaveable(init = ArticlesPartInitializer)
    // The query starts from focus on first composition only; after that the saved value wins, even
    // if focus changes.
    val q = rememberSaveable { mutableStateOf(focus) }
    // फ़िल्टर बदलने पर सूची फिर से पहले 30 तक
    val shown = remember(part.value, q.value) { mutableIntStateOf(30) }
    // The article book is fetched once per entry into composition.
    LaunchedEffect(Unit) { try { book = vm.articles() } catch (e: Exception) { err = true } }
    Page {
        val b = book
        when {
            err -> item(content = articlesLoadFailedItem)
            // ArticlesLoadingContent and ArticlesNotFoundContent add their items directly to this
            // list scope.
            b == null -> ArticlesLoadingContent(this)
            else -> {
                val ql = q.value.trim().lowercase()
                // ql is already trimmed, so an all-space query counts as empty and matches every
                // article in the chosen part.
                val list = b.articles.filter { a ->
                    (part.value.isEmpty() || a.part == part.value) &&
                    (ql.isEmpty() || a.searchText.contains(ql)) }
                item {
                    ArticlesItemContent(b, q, list, part)(this)
                }
                if (list.isEmpty()) ArticlesNotFoundContent(this)
                // Cards start open only when at most two articles match, e.g. a focus query that
                // narrows the list shows their full text at once.
                listItems(list.take(shown.intValue)) { a -> ArticleCardItem(list)(a) }
                if (list.size > shown.intValue) {
                    item {
                        // Each tap reveals 30 more; with 75 matches the list grows 30, 60, then
                        // 75, and this button disappears once shown reaches the list size.
                        ArticlesShowMoreItem(shown)(this)
                    }
                }
            }
        }
    }
}

/**
 * The pill row and the title are always visible; tapping the panel toggles the points, detail and
 * UPSC text. The open state is keyed by a.id, so a different article in this slot starts again
 * from startOpen, and the state is not saved across configuration changes.
 */
@Composable
internal fun ArticleCard(a: Article, startOpen: Boolean) {
    val col = LocalColors.current
    val open = remember(a.id) { mutableStateOf(startOpen) }
    Panel(pad = 12.dp, onClick = { open.value = !open.value }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Pill("अनुच्छेद " + a.id, Modifier, col.brandSoft, col.brand)
            // "active" के अलावा कोई स्थिति हो तो उसे भी दिखाएँ
            if (a.status.isNotEmpty() && a.status != "active") {
                Spacer(Modifier.width(6.dp))
                Pill(a.status, Modifier, col.accentSoft, col.accent)
            }
        }
        Spacer(Modifier.height(4.dp))
        Txt(a.title, size = 15.5.sp, weight = FontWeight.Bold, lineHeight=1.35f)//अनुच्छेद का Heading
        if (open.value) {
            if (a.points.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Bullets(a.points, size = 14.sp)//अनुच्छेद के जुड़े हुए Bullets Points ।
            }
            if (a.detail.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Txt(a.detail, size = 14.sp)//अनुच्छेद Bullet के Detail
            }
            if (a.upsc.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Txt("UPSC कोण: " + a.upsc, size = 13.5.sp, color = col.accent)//अनुच्छेद के UPSC Angle
            }
        }
    }
    // This spacer sits outside the Panel, so it separates consecutive cards rather than padding
    // the card's content.
    Spacer(Modifier.height(8.dp))
}

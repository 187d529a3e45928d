package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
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
    var meta by remember { mutableStateOf<List<CmapSubjectMeta>?>(null) }
    var err by remember { mutableStateOf(false) }
    // Runs once per entry into this screen; a failed load stays as an error until the screen is
    // recreated.
    LaunchedEffect(Unit) {
        try { meta = vm.cmapMeta() } catch (e: Exception) { err = true }
    }
    Page {
        item { Txt("सभी विषयों के अध्याय एक ही दरवाज़े से — अध्याय चुनें और पूरा पढ़ें", size = 13.5.sp) }
        val m = meta
        when {
            // The error is checked before null, so a failed load shows the message rather than the
            // loading text.
            err -> item { Txt("C-MAP डेटा लोड नहीं हो सका", size = 15.sp) }
            m == null -> item { Txt("लोड हो रहा है…", size = 15.sp) }
            else -> {
                items2(m) { s ->
                    Panel(onClick = { vm.navigate("cmap/" + s.id) }, pad = 12.dp) {
                        // The count appears in parentheses after the name, e.g. "name  (12)".
                        Txt(s.nameHi + "  (" + s.chapterCount + ")", size = 16.sp, weight = FontWeight.Bold)
                        Txt(s.classes, size = 12.5.sp)
                    }
                    Spacer(Modifier.height(10.dp))
                }
                item {
                    Panel(onClick = { vm.navigate("articles") }, pad = 12.dp) {
                        Txt("अनुच्छेद", size = 16.sp, weight = FontWeight.Bold)
                    }
                }
            }
        }
    }

}

/* ───────────────────────── विषय का पटल (module) ───────────────────────── */

@Composable
fun CmapSubjectScreen(vm: AppViewModel, c: Content, id: String) {
    val col = LocalColors.current
    // Keyed by id, so switching subjects drops the old subject and error before the new load
    // starts. Otherwise the previous subject's chapters would show briefly.
    var sub by remember(id) { mutableStateOf<CmapSubject?>(null) }
    var err by remember(id) { mutableStateOf(false) }
    // कक्षा/क्षेत्र फ़िल्टर; खाली = सभी
    var coll by rememberSaveable(id) { mutableStateOf("") }
    var q by rememberSaveable(id) { mutableStateOf("") }
    LaunchedEffect(id) { try { sub = vm.cmapSubject(id) } catch (e: Exception) { err = true } }
    Page() {
        val s = sub
        when {
            err -> { item { Txt("इस विषय की फ़ाइल उपलब्ध नहीं", size = 15.sp) } }
            s == null -> { item { Txt("अध्याय की सूची लोड हो रही है…", size = 15.sp) } }
            else -> {
                // isBlank on the raw query matches ql being empty, so whitespace alone filters
                // nothing.
                val ql = q.trim().lowercase()
                val list = s.chapters.filter { ch ->
                    (coll.isEmpty() || ch.collection == coll) &&
                    (q.isBlank() || ch.searchText.contains(ql)) }
                item {
                    Txt(s.nameHi, size = 19.sp, weight = FontWeight.ExtraBold)
                    Spacer(Modifier.height(6.dp))
                    Txt("संग्रह/कक्षा:", size = 12.2.sp)
                    Txt((if (coll.isEmpty()) "● " else "") + "सभी", Modifier.clickable { coll = "" }, size = 13.sp)
                    s.collections.forEach { p ->
                        Txt((if (coll == p.first) "● " else "") + p.second,
                            Modifier.clickable { coll = p.first }, size = 13.sp)
                    }
                    Spacer(Modifier.height(6.dp))
                    Txt("खोजें", size = 12.2.sp)
                    BasicTextField(value = q, onValueChange = { q = it }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                }
                if (list.isEmpty()) item { Txt("इस फ़िल्टर में कोई अध्याय नहीं", size = 15.sp) }
                items2(list) { ch ->
                    Panel(onClick = { vm.navigate("cmap/" + s.id + "/" + ch.seq) }, pad = 10.dp) {
                        Txt(ch.seq.toString() + ". " + ch.title, size = 15.sp, weight = FontWeight.Bold)
                        Txt(ch.collection, color = col.accent, size = 11.5.sp)
                        // Same key format as ChapterBody uses for the done toggle, so the pill
                        // reflects that toggle.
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
    var sub by remember(sid) { mutableStateOf<CmapSubject?>(null) }
    var err by remember(sid) { mutableStateOf(false) }
    LaunchedEffect(sid) { try { sub = vm.cmapSubject(sid) } catch (e: Exception) { err = true } }
    val s = sub
    // Each early return renders a full page by itself, so the chapter index below is only computed
    // once the subject has loaded.
    if (err) { Page { item { Txt("C-MAP सूची उपलब्ध नहीं है", size = 15.sp) } }; return }
    if (s == null) { Page { item { Txt("लोड हो रहा है…", size = 15.sp) } }; return }
    // Chapters are looked up by seq, not by position, so seq values need not be contiguous.
    // Prev/next below step by list index and then route by that neighbour's seq.
    val i = s.chapters.indexOfFirst { it.seq == seq }
    if (i < 0) { Page { item { Txt("यह अध्याय नहीं मिला", size = 15.sp) } }; return }
    // विषय/अध्याय बदलने पर अध्याय की स्थिति नए सिरे से बनती है
    key(sid, seq) { ChapterBody(vm, c, s, i) }
}

/* ===== अध्याय का पाठ ===== */

@Composable
private fun ChapterBody(vm: AppViewModel, c: Content, d: CmapSubject, idx: Int) {
    val col = LocalColors.current
    val ch = d.chapters[idx]
    // This "subjectId/seq" string must match the route suffix and the entries in cmapDone, which
    // the subject list checks the same way.
    val key = d.id + "/" + ch.seq
    val done = key in vm.user.cmapDone
    // Empty when no collection pair matches the chapter's collection; the pill is then hidden.
    val collTitle = d.collections.firstOrNull { it.first == ch.collection }?.second ?: ""
    var geo by remember { mutableStateOf<MapGeometry?>(null) }
    var zoom by remember { mutableStateOf(false) }
    // चुना गया स्थान; -1 = कोई नहीं
    var hl by remember { mutableIntStateOf(-1) }
    // Geometry is fetched only under the same condition that shows the map panel, so chapters
    // without a figure or locations never request it.
    LaunchedEffect(ch.figure) {
        if (ch.figure.isNotEmpty() && ch.locations.isNotEmpty()) geo = vm.mapGeometry(ch.figure)
    }
    Page {
        item {
            Panel(onClick = { vm.toggleCmapDone(key) }, pad = 12.dp) {
                if (collTitle.isNotEmpty()) Pill(collTitle, Modifier, col.brandSoft, col.brand)
                Spacer(Modifier.height(4.dp))
                Txt(d.nameHi + " • " + ch.seq + ". " + ch.title, size = 19.sp, weight = FontWeight.ExtraBold)
                Spacer(Modifier.height(4.dp))
                Txt(if (done) "✓ पढ़ा हुआ" else "पढ़ा हुआ चिह्नित करें", size = 13.sp, color = col.accent)
            }
        }
        if (ch.topics.isNotEmpty()) {
            item { Txt("मुख्य विषय", size = 16.sp, weight = FontWeight.Bold) }
            items2(ch.topics) { tp ->
                Txt("• " + tp.toString(), size = 14.sp, color = col.brand)
            }
        }
        if (ch.locations.isNotEmpty() && ch.figure.isNotEmpty()) {
            item {
                val g = geo
                Panel(onClick = { zoom = !zoom }, pad = 10.dp) {
                    Txt("नक्शा: " + ch.figure, size = 15.sp, weight = FontWeight.Bold)
                    if (g == null) Txt("नक्शा लोड हो रहा है…", size = 13.sp)
                    else if (hl >= 0) Txt("चयनित: " + ch.locations[hl].toString(), size = 13.sp)
                    Txt(if (zoom) "▾ छोटा करें" else "▸ बड़ा करें", size = 12.sp)
                }
            }
            items2(ch.locations.indices.toList()) { i ->
                Txt((if (hl == i) "● " else "") + ch.locations[i].toString(),
                    Modifier.clickable { hl = if (hl == i) -1 else i }, size = 14.sp, color = col.brand)
            }
        }
        if (ch.timeline.isNotEmpty()) {
            item { Txt("समयरेखा", size = 16.sp, weight = FontWeight.Bold) }
            items2(ch.timeline) { ev ->
                Txt(ev.toString(), size = 14.sp, color = col.brand)
            }
        }
        if (ch.steps.isNotEmpty()) {
            item {
                Txt("चरण", size = 16.sp, weight = FontWeight.Bold)
                Bullets(ch.steps.map { it.toString() }, size = 14.sp)
            }
        }
        if (ch.comparison.isNotEmpty()) {
            item {
                Txt("तुलना", size = 16.sp, weight = FontWeight.Bold)
                Bullets(ch.comparison.map { it.toString() }, size = 14.sp)
            }
        }
        if (ch.keyFacts.isNotEmpty()) {
            item {
                Txt("मुख्य तथ्य", size = 16.sp, weight = FontWeight.Bold, color = col.brand)
                Bullets(ch.keyFacts.map { it.toString() }, size = 14.sp)
            }
        }
        if (ch.events.isNotEmpty()) {
            item { Txt("घटनाएँ", size = 16.sp, weight = FontWeight.Bold) }
            items2(ch.events) { ev -> Txt(ev.toString(), size = 14.sp) }
        }
        if (ch.questions.isNotEmpty()) {
            item { Txt("प्रश्न", size = 16.sp, weight = FontWeight.Bold) }
            items2(ch.questions) { qn ->
                Txt(qn.toString(), size = 14.sp, color = col.brand)
            }
        }
        if (ch.mainsQuestion.isNotEmpty()) {
            item {
                Txt("मुख्य परीक्षा प्रश्न", size = 16.sp, weight = FontWeight.Bold, color = col.accent)
                Txt(ch.mainsQuestion, size = 14.sp)
            }
        }
        if (ch.refs.isNotEmpty()) {
            item {
                Txt("संदर्भ", size = 16.sp, weight = FontWeight.Bold)
                Bullets(ch.refs.map { it.toString() }, size = 13.sp)
            }
        }
        item {
            Spacer(Modifier.height(10.dp))
            // Index bounds guard the first and last chapter; list order, not seq order, decides
            // what counts as previous and next.
            if (idx > 0) Panel(onClick = { vm.navigate("cmap/" + d.id + "/" + d.chapters[idx - 1].seq) }, pad = 10.dp) {
                Txt("← पिछला अध्याय", size = 14.sp)
            }
            if (idx < d.chapters.size - 1) Panel(onClick = { vm.navigate("cmap/" + d.id + "/" + d.chapters[idx + 1].seq) }, pad = 10.dp) {
                Txt("अगला अध्याय →", size = 14.sp)
            }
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
    var part by rememberSaveable { mutableStateOf("") }
    // The focus value is only the starting query. A saved query restored by rememberSaveable takes
    // its place, and typing replaces it.
    var q by rememberSaveable { mutableStateOf(focus) }
    // फ़िल्टर बदलने पर सूची फिर से पहले 30 तक
    var shown by remember(part, q) { mutableIntStateOf(30) }
    LaunchedEffect(Unit) { try { book = vm.articles() } catch (e: Exception) { err = true } }
    Page {
        val b = book
        when {
            err -> item { Txt("अनुच्छेद डेटा लोड नहीं हो सका", size = 15.sp) }
            b == null -> item { Txt("लोड हो रहा है…", size = 15.sp) }
            else -> {
                val ql = q.trim().lowercase()
                // The query is trimmed and lowercased but searchText is compared as stored, so
                // matching is a plain substring test on that field.
                val list = b.articles.filter { a ->
                    (part.isEmpty() || a.part == part) &&
                    (ql.isEmpty() || a.searchText.contains(ql)) }
                item {
                    Txt("अनुच्छेद (" + list.size + ")", size = 19.sp, weight = FontWeight.ExtraBold)
                    Spacer(Modifier.height(6.dp))
                    Txt("खोजें", size = 12.2.sp)
                    BasicTextField(value = q, onValueChange = { q = it }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(6.dp))
                    Txt((if (part.isEmpty()) "● " else "") + "सभी भाग", Modifier.clickable { part = "" }, size = 13.sp)
                    // Part choices come from the whole book, not the filtered list, so the chosen
                    // part stays selectable when a search empties it. They keep first-appearance
                    // order with duplicates removed.
                    b.articles.map { it.part }.distinct().forEach { p ->
                        Txt((if (part == p) "● " else "") + p, Modifier.clickable { part = p }, size = 13.sp)
                    }
                    Spacer(Modifier.height(8.dp))
                }
                if (list.isEmpty()) item { Txt("इस फ़िल्टर में कोई अनुच्छेद नहीं", size = 15.sp) }
                // Only when exactly one article matches does its card start open, e.g. a focus
                // query that narrows the list to one article shows its full text at once.
                items2(list.take(shown)) { a -> ArticleCard(a, list.size == 1) }
                if (list.size > shown) {
                    item {
                        // Each tap reveals 30 more; with 75 matches the list grows 30, 60, then
                        // 75, and this panel disappears once shown reaches the list size.
                        Panel(onClick = { shown += 30 }, pad = 10.dp) {
                            Txt("और दिखाएँ", size = 14.sp)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ArticleCard(a: Article, startOpen: Boolean) {
    val col = LocalColors.current
    // Keyed by article id, so a card keeps its open state while the list re-filters. startOpen is
    // read only when the state is first created for that id, so a later change in match count does
    // not open or close it.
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
    // The spacer sits outside the panel so the gap follows every card, including collapsed ones.
    Spacer(Modifier.height(8.dp))
}

/*
 * Builds the information screens: exam guidance, official sources, about, settings and a grouped
 * menu of the app's sections. Each screen reads the Content `c` and the AppViewModel, then fills a
 * `Page` with lazy rows through `item` and `listItems`. Taps either navigate with `vm.navigate` or
 * open an outside link through `openUrl`. Settings is the only screen that keeps local state: a
 * URL draft that lives across recompositions.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.LocalColors

// ---------- opens a link in an external app ----------
fun openUrl(ctx: Context, url: String) {
    // NEW_TASK is added because `ctx` may not be an Activity, and starting an activity from
    // another kind of context without this flag throws. Any exception is caught, so a bad or
    // unhandled link fails silently with no message to the user.
    try { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    catch (_: Exception) { /* no app to handle the link → nothing */ }
}

// ---------- Exam guidance ----------
@Composable
fun ExamsScreen(vm: AppViewModel, c: Content, id: String) {
    // These are the theme colours from the composition, read once per composition and passed down
    // to the overview content.
    val C = LocalColors.current
    val ctx = LocalContext.current
    // An unknown or empty id gives null here. The page then shows only the exam chips and the
    // pick-an-exam message.
    val exam = c.exams.firstOrNull { it.id == id }
    // Everything below goes into one scrolling page. Each `item` is a separate lazy row, so long
    // stage lists are composed only as they scroll into view.
    Page {
        ExamsScreenHeaderItem(c, id, vm)
        // `infoNoExamItem` is a ready-made composable handed over as the item body.
        if (exam == null) { item(content = infoNoExamItem) }
        else {
            // The overview and the first section title share one item, so the heading always stays
            // attached to the overview above it.
            item {
                Column {
                    ExamsScreenOverviewContent(exam, c, C, ctx)
                    SectionTitle("तैयारी का क्रम (चरणबद्ध)")
                }
            }

            // There is one lazy row per stage, in the same order as `exam.stages`. An empty stage
            // list leaves only the heading.
            for (st in exam.stages) {
                item { ExamsScreenStageContent(st) }
            }

            // The strategy block is left out entirely when the list is empty, so no heading
            // appears without content.
            if (exam.strategy.isNotEmpty()) {
                item { ExamsScreenStrategyContent(exam) }
            }
            if (exam.mapping.isNotEmpty()) {
                // The whole mapping section is a single item, so every subject group is composed
                // together rather than lazily.
                item {
                    Column {
                        SectionTitle("गतिविधि — करंट अफेयर्स की पाठ्यक्रम से जुड़ाव")
                        // Each mapping is a label and its subject ids; a chip opens that subject.
                        exam.mapping.forEach { m -> ExamsScreenSubjectGroupContent(m.first, m.second, c, vm)() }
                    }
                }
            }
        }
    }
}

// ---------- Sources ----------
@Composable
fun SourcesScreen(vm: AppViewModel, c: Content) {
    // The context is captured here and handed to each row, so that rows can open links outside the
    // app.
    val ctx = LocalContext.current
    Page {
        item(content = infoSourcesHeaderItem)
        // There is one row per entry of `c.defaults.sources`, in list order. An empty list leaves
        // only the header.
        listItems(c.defaults.sources) { s -> SourcesScreenItem(ctx, s) }
    }
}

// ---------- About ----------
@Composable
fun AboutScreen(vm: AppViewModel, c: Content) = Page {
    AboutScreenItem(c)
}

// ---------- Settings ----------
@Composable
fun SettingsScreen(vm: AppViewModel, c: Content) {
    val C = LocalColors.current
    // This is a local draft seeded once from vm.siteUrl. Typing never reaches the view model until
    // the save button is tapped, and the draft is not refreshed if vm.siteUrl changes while this
    // screen stays composed.
    val site = remember { mutableStateOf(vm.siteUrl) }
    Page {
        // The MutableState itself is passed on, not its value, so the item can both read the draft
        // and write to it.
        item { SettingsScreenItem(C, vm, c, site) }
    }
}

// ---------- अधिक (More) ----------
// A grouped index of the app's sections. Tapping a row navigates to that
// section; account/sync lives here too.
@Composable
fun MoreScreen(vm: AppViewModel, c: Content) {
    val C = LocalColors.current
    // The menu is rebuilt on every recomposition, so the counts in the subtitles stay current. For
    // example, three bookmarks show "3 पाठ". The account row swaps its icon, title and subtitle
    // depending on whether `vm.student` is null.
    val groups = listOf(
        "पढ़ाई" to listOf(
            MenuItem("📰", "करेंट अफेयर्स", "ताज़ा घटनाएँ", Route.Collection("current")),
            MenuItem("🏛", "बिहार विशेष", "BPSC व बिहार परीक्षाएँ", Route.Collection("bihar")),
            MenuItem("🔖", "सेव किए पाठ", "${vm.user.bookmarks.size} पाठ", Route.Collection("bookmarks")),
            MenuItem("🗺", "संकल्पना मानचित्र", "UPSC अध्याय-वार", Route.CmapHub),
            MenuItem("📜", "संविधान अनुच्छेद", "1 से 395", Route.Articles()),
        ),
        "दोहराव व अभ्यास" to listOf(
            MenuItem("⚡", "त्वरित दोहराव", "हर पाठ का सार", Route.Revision),
            MenuItem("🃏", "फ्लैशकार्ड", "शब्द याद करें", Route.Flashcards),
            MenuItem("📖", "शब्दकोश", "${c.terms.size} शब्द", Route.Glossary),
            MenuItem("🕰", "समयरेखा", "कालक्रम से घटनाएँ", Route.Timeline),
            MenuItem("🔍", "खोज", "पूरी लाइब्रेरी में", Route.Search),
        ),
        "मेरा" to listOf(
            MenuItem("📅", "अध्ययन योजना", "रोडमैप और काम", Route.Planner),
            MenuItem("📈", "मेरी प्रगति", "आँकड़े, बैकअप", Route.Progress),
            MenuItem("🏆", "लीडरबोर्ड", "रैंकिंग", Route.Leaderboard),
            MenuItem(if (vm.student != null) "👤" else "🔑", if (vm.student != null) "मेरा खाता" else "लॉगिन / खाता", vm.student?.name ?: "सिंक और रैंकिंग के लिए", Route.Account),
        ),
        "जानकारी" to listOf(
            MenuItem("🎯", "परीक्षा मार्गदर्शिका", "UPSC, BPSC, SSC, रेलवे…", Route.Exams()),
            MenuItem("🌐", "स्रोत केंद्र", "आधिकारिक वेबसाइटें", Route.Sources),
            MenuItem("ℹ", "उपयोग कैसे करें", "ऐप का मार्गदर्शन", Route.About),
            MenuItem("⚙", "सेटिंग", "थीम, अक्षर, अपडेट", Route.Settings),
        ),
    )
    Page {
        item(content = infoMenuHeaderItem)
        // Each group adds one header item followed by one item per entry, which keeps the group
        // title and its rows in order.
        for ((title, list) in groups) {
            item {
                Column(Modifier.padding(horizontal = 16.dp)) {
                    Text(title, color = LocalColors.current.accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(6.dp))
                }
            }
            listItems(list) { n ->
                Row(Modifier.padding(horizontal = 16.dp).fillMaxWidth().heightIn(min = 60.dp).clip(RoundedCornerShape(12.dp)).clickable { vm.navigate(n.route) }.background(C.paper).border(1.dp, C.border, RoundedCornerShape(12.dp)).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(n.icon, fontSize = 20.sp, color = C.accent)
                    Spacer(Modifier.width(14.dp))
                    // The weight(1f) column takes up the remaining width, which pushes the chevron
                    // to the right edge.
                    Column(Modifier.weight(1f)) { Row { Text(n.title, color = C.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold) }; Text(n.sub, color = C.muted, fontSize = 11.sp) }
                    Text("›", color = C.muted, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

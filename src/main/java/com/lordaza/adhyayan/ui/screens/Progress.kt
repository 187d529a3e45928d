/*
 * Builds the progress screen from the view model's user data and the loaded content. It shows an
 * overall completion and accuracy figure, the activity heatmap, per-subject progress, lessons
 * scoring under 60%, the last five attempts, the student's server tests when someone is signed in,
 * and a backup section. Backup export and import run through system document pickers registered
 * here and handed to BackupSection. Their outcome appears in a shared message state or a toast.
 * Heatmap draws 18 weeks of daily counts, looked up by ISO date string.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.MyTests
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt
import java.time.LocalDate

@Composable
fun ProgressScreen(vm: AppViewModel, c: Content) {
    val ctx = LocalContext.current
    val u = vm.user
    val backupMsg = remember { mutableStateOf("") }
    // When the picker returns a uri, the backup text is written as bytes into that document and
    // then the confirmation is set. A cancelled picker gives a null uri and leaves the message
    // unchanged.
    val exporter = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        uri?.let { ctx.contentResolver.openOutputStream(it)?.use { o -> o.write(vm.exportBackupText().toByteArray()) }; backupMsg.value = "बैकअप फ़ाइल सेव हो गई।" }
    }
    // Reads the whole picked file into a string. A null uri or a null stream returns early with no
    // message at all. Otherwise the Boolean from importBackup chooses between the on-screen
    // message and a toast.
    val importer = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val text = uri?.let { ctx.contentResolver.openInputStream(it)?.use { i -> i.readBytes().decodeToString() } } ?: return@rememberLauncherForActivityResult
        if (vm.importBackup(text)) backupMsg.value = "बैकअप से प्रगति वापस आ गई।" else vm.toast("यह फ़ाइल मान्य बैकअप नहीं है।")
    }
    val mine = remember { mutableStateOf<MyTests?>(null) }
    // Reloads whenever vm.student changes. It is null when nobody is signed in or when the call
    // throws ApiException, and a null value hides the server-tests section further down.
    LaunchedEffect(vm.student) { mine.value = if (vm.student == null) null else try { vm.call(MyTestsLoader(vm)) } catch (_: ApiException) { null } }
    // Total questions across all attempts. It is the accuracy denominator on the Page line, where
    // 0 is guarded. For example, 7 correct of 12 asked gives 7*100/12 = 58 by integer division.
    val asked = u.attempts.sumOf { it.total }
    // A lesson counts as weak when it has at least one scored question and stays under 60%,
    // checked as c*100 < 60*t to stay in integers. 2 of 4 gives 200 < 240 and is weak, while 3 of
    // 5 gives 300 < 300 and is not. Ids missing from c.byId are dropped.
    val weak = u.lessonScores.filter { (_, s) -> s.t > 0 && s.c * 100 < 60 * s.t }.keys.mapNotNull { c.byId[it] }
    Page {
        item { ProgressItem(c.lessons.size, u.completed.size, u, if (asked == 0) 0 else u.attempts.sumOf { it.correct } * 100 / asked) }
        item { ProgressHeatmapSection(u) }
        item { SubjectProgress(c, u, LocalColors.current) }
        if (weak.isNotEmpty()) { item(content = ProgressComposables.weakAreasTitleItem); lessonItems(vm, c, weak, showSubject = true) }
        if (u.attempts.isNotEmpty()) {
            item(content = ProgressComposables.recentTestsTitleItem)
            // Takes the last five entries of attempts and reverses them, so the final entry
            // appears first.
            listItems(u.attempts.takeLast(5).reversed()) { a -> TestRow(a.name, a.date, "${a.correct}/${a.total}") }
        }
        mine.value?.let { m ->
            item { SectionTitle("मेरे टेस्ट (सर्वर पर)", "${m.count} टेस्ट · ${m.correct}/${m.questions} सही · ${"%.1f".format(m.points)} अंक") }
            listItems(m.tests) { t -> TestRow(t.name, t.createdAt, "${t.correct}/${t.total}") }
        }
        item { with(BackupSection(vm, exporter, importer, backupMsg)) { Content() } }
    }
}

/** A test in a list: its name, a muted line and the score on the right. */
@Composable
private fun TestRow(name: String, sub: String, score: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) { Txt(name, size = 14.sp, weight = FontWeight.SemiBold); Muted(sub, size = 12.sp) }
        Txt(score, size = 14.sp, weight = FontWeight.Bold)
    }
}

/** Activity of the last 18 weeks: one column a week, one cell a day, darker with more activity. */
@Composable
internal fun Heatmap(activity: Map<String, Int>) {
    val col = LocalColors.current
    // The start date is 125 days back, so the 18×7 = 126 cells end today. The last cell, w=17 and
    // d=6, gives offset 17*7+6 = 125.
    val start = LocalDate.now().minusDays(18 * 7L - 1)
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        for (w in 0 until 18) Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            for (d in 0 until 7) {
                // LocalDate.toString gives yyyy-MM-dd, which must match the keys of activity. A
                // missing day counts as 0.
                val n = activity[start.plusDays(w * 7L + d).toString()] ?: 0
                // Opacity grows by 0.15 for each unit from a 0.25 base and is capped at 1. n=1
                // gives 0.4 and n=5 reaches 1.0. A zero count uses the plain paper2 colour.
                Box(Modifier.size(12.dp).clip(RoundedCornerShape(2.dp)).background(if (n > 0) col.brand.copy(alpha = minOf(1f, 0.25f + 0.15f * n)) else col.paper2))
            }
        }
    }
}

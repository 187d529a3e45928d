package com.lordaza.adhyayan.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.data.Subject
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.subjColor
import com.lordaza.adhyayan.ui.subjTint

/** A bulleted list; [marker] in [markerColor] (default brand) before each item. */
@Composable
fun Bullets(items: List<String>, size: TextUnit = 15.sp, marker: String = "•", markerColor: Color? = null) {
    val c = LocalColors.current
    Column(Modifier.fillMaxWidth()) {
        items.forEach { item ->
            Row(Modifier.padding(vertical = 3.dp)) {
                Txt(marker, size = size, color = markerColor ?: c.brand, weight = FontWeight.Bold)
                Spacer(Modifier.width(8.dp))
                Txt(item, Modifier.weight(1f), size)
            }
        }
    }
}

/** [Bullets] with the default marker in [markerColor]. */
@Composable
fun BulletList(items: List<String>, size: TextUnit = 15.sp, markerColor: Color? = null) {
    Bullets(items, size, markerColor = markerColor)
}

/** A list numbered 1, 2, 3 … */
@Composable
fun NumberedList(items: List<String>, size: TextUnit = 15.sp) {
    val c = LocalColors.current
    Column(Modifier.fillMaxWidth()) {
        items.forEachIndexed { i, item ->
            Row(Modifier.padding(vertical = 3.dp)) {
                Txt("${i + 1}.", Modifier.width(26.dp), size, c.brand, FontWeight.Bold)
                Txt(item, Modifier.weight(1f), size)
            }
        }
    }
}

/** A bordered grid: a header row on paper2, then [rows]; short rows are padded with blanks. */
@Composable
fun TableView(headers: List<String>, rows: List<List<String>>) {
    TableGrid(headers, rows, endAlign = false)
}

/** [TableView] under an optional [caption]; [headRight] aligns every column but the first to the end. */
@Composable
fun Table(head: List<String>, rows: List<List<String>>, caption: String = "", headRight: Boolean = false) {
    Column(Modifier.fillMaxWidth()) {
        if (caption.isNotEmpty()) Txt(caption, Modifier.padding(bottom = 6.dp), 15.sp, weight = FontWeight.Bold, lineHeight = 1.3f)
        TableGrid(head, rows, headRight)
    }
}

@Composable
private fun TableGrid(headers: List<String>, rows: List<List<String>>, endAlign: Boolean) {
    val c = LocalColors.current
    val cols = maxOf(headers.size, rows.maxOfOrNull { it.size } ?: 0)
    if (cols == 0) return
    val shape = RoundedCornerShape(12.dp)
    @Composable
    fun line(cells: List<String>, head: Boolean, bg: Color) {
        Row(Modifier.fillMaxWidth().background(bg)) {
            for (i in 0 until cols) {
                Txt(
                    cells.getOrElse(i) { "" },
                    Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 7.dp),
                    if (head) 13.sp else 13.5.sp,
                    if (head) c.ink else c.ink2,
                    if (head) FontWeight.Bold else null,
                    align = if (endAlign && i > 0) TextAlign.End else TextAlign.Start,
                    lineHeight = 1.35f,
                )
            }
        }
    }
    Column(Modifier.fillMaxWidth().clip(shape).border(1.dp, c.border, shape)) {
        if (headers.isNotEmpty()) line(headers, true, c.paper2)
        rows.forEachIndexed { r, row ->
            Rule()
            line(row, false, if (r % 2 == 1) c.bg else c.paper)
        }
    }
}

/**
 * A lesson in a list: its number (or ✓ once [done]), title, and a muted line with the category and
 * [minutes]; the subject's name leads that line when [showSubject].
 */
@Composable
fun LessonRow(
    lesson: Lesson,
    index: Int,
    done: Boolean,
    minutes: Int,
    subject: Subject,
    onClick: () -> Unit,
    showSubject: Boolean = false,
) {
    val c = LocalColors.current
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(32.dp).clip(CircleShape).background(if (done) c.okSoft else subjTint(subject, c)),
            contentAlignment = Alignment.Center,
        ) {
            Txt(if (done) "✓" else "${index + 1}", size = 13.sp, color = if (done) c.ok else subjColor(subject, c),
                weight = FontWeight.Bold, lineHeight = 1.1f)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Txt(lesson.title, size = 15.5.sp, weight = FontWeight.SemiBold, maxLines = 2, lineHeight = 1.35f)
            val meta = listOfNotNull(
                subject.hi.takeIf { showSubject },
                lesson.category.takeIf { it.isNotEmpty() },
                "$minutes मिनट",
            ).joinToString(" · ")
            Muted(meta, size = 12.sp, maxLines = 1)
        }
        Txt("›", size = 20.sp, color = c.muted, weight = FontWeight.Bold)
    }
}

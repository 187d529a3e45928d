package com.lordaza.adhyayan.ui.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.LocalColors

/**
 * A button. [kind]: null or "primary" (brand fill), "accent", "ok", "bad" (fills), "outline"
 * (brand text in a border), "ghost" (brand text on brandSoft). [full] fills the width, [small]
 * is the compact size, [icon] sits before the label.
 */
@Composable
fun Btn(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    kind: String? = null,
    enabled: Boolean = true,
    full: Boolean = false,
    small: Boolean = false,
    icon: ImageVector? = null,
) {
    val c = LocalColors.current
    val (bg, fg, bd) = when (kind) {
        "accent" -> Triple(c.accent, onFill(c), c.accent)
        "ok" -> Triple(c.ok, onFill(c), c.ok)
        "bad", "danger" -> Triple(c.bad, onFill(c), c.bad)
        "outline" -> Triple(Color.Transparent, c.brand, c.border2)
        "ghost" -> Triple(c.brandSoft, c.brand, c.brandSoft)
        else -> Triple(c.brand, onFill(c), c.brand)
    }
    val shape = RoundedCornerShape(12.dp)
    var m = modifier
    if (full) m = m.fillMaxWidth()
    m = m.heightIn(min = if (small) 34.dp else 44.dp).alpha(if (enabled) 1f else 0.45f).clip(shape)
        .background(bg).border(1.dp, bd, shape)
        .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
        .padding(horizontal = if (small) 12.dp else 16.dp, vertical = if (small) 5.dp else 9.dp)
    Row(m, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(icon, contentDescription = null, tint = fg, modifier = Modifier.size(if (small) 16.dp else 18.dp))
            Spacer(Modifier.width(6.dp))
        }
        Txt(label, size = if (small) 13.sp else 14.5.sp, color = fg, weight = FontWeight.Bold, align = TextAlign.Center, lineHeight = 1.3f)
    }
}

/**
 * A filter chip. When [selected] it is filled with [color] (default brand); [count] shows after
 * the label.
 */
@Composable
fun Chip(label: String, selected: Boolean, onClick: () -> Unit, count: Int? = null, color: Color? = null) {
    val c = LocalColors.current
    val on = color ?: c.brand
    val shape = RoundedCornerShape(50)
    Row(
        Modifier.clip(shape).background(if (selected) on else c.paper)
            .border(1.dp, if (selected) on else c.border2, shape)
            .selectable(selected = selected, onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val fg = if (selected) onFill(c) else c.ink2
        Txt(label, size = 13.5.sp, color = fg, weight = FontWeight.SemiBold, maxLines = 1, lineHeight = 1.3f)
        if (count != null) {
            Spacer(Modifier.width(6.dp))
            Txt("$count", size = 12.sp, color = if (selected) fg else c.muted, weight = FontWeight.Bold, lineHeight = 1.3f)
        }
    }
}

/** Chips (or anything) laid out in rows that wrap. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRow(modifier: Modifier = Modifier, items: @Composable () -> Unit) {
    FlowRow(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { items() }
}

/** A single-choice chip row over (key, label) pairs; [accent] fills the chosen chip with accent. */
@Composable
fun <T> ChipRow(options: List<Pair<T, String>>, selected: T, accent: Boolean = false, onSelect: (T) -> Unit) {
    val c = LocalColors.current
    ChipRow {
        options.forEach { (key, label) ->
            Chip(label, key == selected, { onSelect(key) }, color = if (accent) c.accent else null)
        }
    }
}

@Composable
private fun fieldColors(c: AppColors) = OutlinedTextFieldDefaults.colors(
    focusedTextColor = c.ink, unfocusedTextColor = c.ink,
    focusedContainerColor = c.paper, unfocusedContainerColor = c.paper,
    focusedBorderColor = c.brand, unfocusedBorderColor = c.border2,
    cursorColor = c.brand,
    focusedLabelColor = c.brand, unfocusedLabelColor = c.muted,
    focusedPlaceholderColor = c.muted, unfocusedPlaceholderColor = c.muted,
)

/** A one-line search field with a magnifier. */
@Composable
fun SearchBox(value: String, onChange: (String) -> Unit, placeholder: String = "खोजें", modifier: Modifier = Modifier) {
    val c = LocalColors.current
    OutlinedTextField(
        value, onChange, modifier.fillMaxWidth(),
        placeholder = { Text(placeholder, fontSize = 14.sp) },
        leadingIcon = { Text("🔍", fontSize = 15.sp) },
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        colors = fieldColors(c),
    )
}

/** A text field in the app's colours; multi-line when [singleLine] is false. */
@Composable
fun AppTextField(
    value: String,
    onChange: (String) -> Unit,
    placeholder: String = "",
    singleLine: Boolean = true,
    minLines: Int = 1,
    label: String? = null,
) {
    val c = LocalColors.current
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(),
        label = label?.let { { Text(it) } },
        placeholder = if (placeholder.isEmpty()) null else { { Text(placeholder, fontSize = 14.sp) } },
        singleLine = singleLine,
        minLines = if (singleLine) 1 else minLines.coerceAtLeast(1),
        shape = RoundedCornerShape(12.dp),
        colors = fieldColors(c),
    )
}

/** How an answer option is shown. */
enum class OptState { Normal, Correct, Wrong, Dim, Selected }

/** One answer option: a letter badge, the text, and a mark once answered; [onClick] null = locked. */
@Composable
fun OptionRow(letter: String, text: String, state: OptState = OptState.Normal, onClick: (() -> Unit)? = null) {
    val c = LocalColors.current
    val (bg, bd, badge) = when (state) {
        OptState.Correct -> Triple(c.okSoft, c.ok, c.ok)
        OptState.Wrong -> Triple(c.badSoft, c.bad, c.bad)
        OptState.Selected -> Triple(c.brandSoft, c.brand, c.brand)
        OptState.Normal, OptState.Dim -> Triple(c.paper, c.border2, c.paper2)
    }
    val shape = RoundedCornerShape(12.dp)
    var m = Modifier.fillMaxWidth().padding(vertical = 3.dp).alpha(if (state == OptState.Dim) 0.55f else 1f)
        .clip(shape).background(bg).border(1.dp, bd, shape)
    if (onClick != null) m = m.clickable(onClick = onClick)
    Row(m.padding(horizontal = 10.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(28.dp).clip(CircleShape).background(badge), contentAlignment = Alignment.Center) {
            Txt(letter, size = 13.sp, weight = FontWeight.Bold, lineHeight = 1.1f,
                color = if (badge == c.paper2) c.ink2 else onFill(c))
        }
        Spacer(Modifier.width(10.dp))
        Txt(text, Modifier.weight(1f), 14.5.sp, lineHeight = 1.4f)
        when (state) {
            OptState.Correct -> Txt("✓", size = 16.sp, color = c.ok, weight = FontWeight.Bold)
            OptState.Wrong -> Txt("✗", size = 16.sp, color = c.bad, weight = FontWeight.Bold)
            else -> {}
        }
    }
}

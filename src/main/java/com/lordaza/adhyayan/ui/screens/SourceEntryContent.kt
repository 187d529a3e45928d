/*
 * Stacks a source's name, optional description and url as text in shrinking sizes.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.SourceEntry
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Txt

/** स्रोत का नाम, विवरण (यदि हो) और पता। */
@Composable
internal fun SourceEntryContent(s: SourceEntry) {
    Txt(s.name, size = 15.5.sp, weight = FontWeight.Bold)
    // An empty desc drops the line rather than leaving a blank gap.
    if (s.desc.isNotEmpty()) Muted(s.desc, size = 13.sp)
    Muted(s.url, size = 11.5.sp, maxLines = 1)
}

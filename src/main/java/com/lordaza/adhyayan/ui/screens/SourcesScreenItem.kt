/*
 * Renders one source as a tappable panel that opens its url, followed by an 8 dp gap before the
 * next entry.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.data.SourceEntry
import com.lordaza.adhyayan.ui.components.Panel

/** एक स्रोत-प्रविष्टि; छूने पर उसका पता खुलता है। */
@Composable
internal fun SourcesScreenItem(ctx: Context, s: SourceEntry) {
    // The click lambda captures ctx and s, so each panel opens only its own entry.
    Panel(onClick = { openSource(ctx, s) }, pad = 12.dp) {
        SourceEntryContent(s)
    }
    Spacer(Modifier.height(8.dp))
}

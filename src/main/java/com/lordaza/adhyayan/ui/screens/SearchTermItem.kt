/*
 * Renders one term search result as a clickable padded panel, followed by a 6 dp gap. Tapping it
 * runs a SearchTermOpenAction built from the shared view model and this term. Because invoke takes
 * the term as a parameter, one instance can draw every term in a list.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.TermEntry
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

//  Term search result item.

class SearchTermItem(
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke(term: TermEntry) {
        Panel(
            onClick = SearchTermOpenAction(vm, term),
            pad = 12.dp,
        ) {
            // A non-empty term.en is appended after a spaced middle dot, so "अनुच्छेद" with en
            // "Article" shows "अनुच्छेद  ·  Article". With an empty en, only the term shows.
            Txt(
                text = term.term + (if (term.en.length > 0) "  ·  " + term.en else ""),
                size = 15.sp,
                weight = FontWeight.Bold,
            )
            // The definition is capped at three lines.
            Muted(term.def, size = 13.sp, maxLines = 3)
        }
        Spacer(Modifier.height(6.dp))
    }
}

/*
 * Shows a row of two equal-width outline buttons for the chapters before and after position idx in
 * subject.chapters; each button passes model, subject and that neighbour chapter to its action.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.CmapSubject
import com.lordaza.adhyayan.ui.components.Btn

@Composable
fun LazyItemScope.ChapterNavItem(subject: CmapSubject, idx: Int, model: AppViewModel) {
    Spacer(Modifier.height(16.dp))
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        // getOrNull yields null past either end: idx 0 looks up index -1, and with three chapters
        // idx 2 looks up index 3, so that side gets no button.
        val prev = subject.chapters.getOrNull(idx - 1)
        val next = subject.chapters.getOrNull(idx + 1)
        // With no neighbour, a spacer of equal weight holds the slot, so the other button keeps
        // its half of the row.
        if (prev != null) Btn("\u2190 \u092a\u093f\u091b\u0932\u093e", { CmapPrevChapterAction(model, subject, prev) }, Modifier.weight(1f), kind = "outline", small = true)
        else Spacer(Modifier.weight(1f))
        if (next != null) Btn("\u0905\u0917\u0932\u093e \u2192", { CmapNextChapterAction(model, subject, next) }, Modifier.weight(1f), kind = "outline", small = true)
        else Spacer(Modifier.weight(1f))
    }
}

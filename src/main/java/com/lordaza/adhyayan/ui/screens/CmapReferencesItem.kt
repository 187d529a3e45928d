/*
 * Lists a chapter's references under a section title, as one bulleted title per entry, with that
 * entry's url shown muted beneath it when it is present.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

@Composable
internal fun LazyItemScope.CmapReferencesItem(ch: CmapChapter) {
    SectionTitle("संदर्भ")
    // An empty refs list leaves only the heading.
    ch.refs.forEach { r ->
        Txt("• ${r.title}", size = 13.5.sp)
        if (r.url.isNotEmpty()) Muted(r.url, size = 11.5.sp)
    }
}

/*
 * Builds the map section of a chapter as a lazy-list item. It shows a section title, then either a
 * loading message or the map with a zoom button and a note. The item reads three shared states:
 * geo is the map geometry, hl is the highlight index that ChapterLocationItem also reads and sets,
 * and zoom is the map size flag.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.data.MapGeometry
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Loading
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SectionTitle

internal class ChapterBodyMapItem(
    private val ch: CmapChapter,
    private val geo: MutableState<MapGeometry?>,
    private val hl: MutableIntState,
    private val zoom: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionTitle("नक्शा और स्थान", "क्रमांक दबाएँ — नीचे की सूची में वही स्थान चमकेगा")
        // Reading geo.value here makes the item recompose once geometry arrives. While it is null,
        // only the loading text shows.
        val g = geo.value
        if (g == null) Loading("नक्शा खुल रहा है…") else {
            // remember keeps one HighlightSetter across recompositions, wrapping the same hl that
            // the location rows compare against.
            MapView(g, ch.locations, hl.intValue, zoom.value, remember { HighlightSetter(hl) })
            Spacer(Modifier.height(6.dp))
            // The button label follows zoom.value, so it changes after each ZoomToggle press.
            Btn(if (zoom.value) "नक्शा छोटा करें" else "नक्शा ब\u0921\u093cा करें", remember { ZoomToggle(zoom) }, kind = "outline", small = true)
            Muted("सीमाएँ केवल संकेतात्मक हैं।", size = 11.5.sp)
        }
        Spacer(Modifier.height(8.dp))
    }

}

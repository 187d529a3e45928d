/*
 * Lists per-subject lesson completion for a lazy list item under a section title. For every
 * subject in Content, it fetches that subject's lessons and counts how many of their ids are in
 * the user's completed set. Each subject then gets a row with its name, a bar coloured by
 * subjColor and a done/total label.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.UserData
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.subjColor
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

@Composable
internal fun LazyItemScope.SubjectProgress(
    c: Content,
    u: UserData,
    col: AppColors,
) {
    SectionTitle("विषय-वार प्रगति")
    c.subjects.forEach { s ->
        val ls = c.lessonsOf(s.id)
        // Subjects with no lessons get no row at all, which also keeps the division below from
        // dividing by zero.
        if (ls.isNotEmpty()) {
            val d = ls.count { it.id in u.completed }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Txt(
                    s.hi,
                    Modifier.width(112.dp),
                    14.sp,
                    maxLines = 1,
                )
                // The bar shows the fraction of this subject's lessons that are completed, so 3
                // done of 12 gives 0.25. weight(1f) lets it fill the row width left after the
                // fixed 112dp name and the count label, so the bars line up across subjects.
                ProgressBar(
                    d.toFloat() / ls.size,
                    Modifier.weight(1f),
                    subjColor(s, col),
                )
                Txt(
                    "  $d/${ls.size}",
                    size = 12.5.sp,
                    color = col.muted,
                )
            }
        }
    }
}

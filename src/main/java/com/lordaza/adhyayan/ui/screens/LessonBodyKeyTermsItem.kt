/*
 * Lists a lesson's key terms under a section title, one padded panel per term, with the term in
 * the brand colour and its definition below. Panels are separated by 6dp spacers, and an empty
 * list still shows the title.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

@Composable
fun LazyItemScope.LessonBodyKeyTermsItem(
    lesson: Lesson,
    col: AppColors
) {
    SectionTitle("मुख्य शब्द")
                for (t in lesson.keyTerms) {
                    Panel(
                        pad = 11.dp
                    ) {
                        // A term "X" with English "Y" reads "X  ·  Y"; an empty English gloss
                        // leaves the term on its own.
                        Txt(
                            text = t.term + if (t.en.isNotEmpty()) "  ·  ${t.en}" else "",
                            weight = FontWeight.Bold,
                            color = col.brand,
                            size = 15.sp
                        )
                        Txt(t.def, size = 14.sp)
                    }
                    Spacer(Modifier.height(6.dp))
                }
}

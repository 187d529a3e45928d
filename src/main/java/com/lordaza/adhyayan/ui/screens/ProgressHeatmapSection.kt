/*
 * Renders, inside a lazy list item, a section title followed by a heatmap built from the user's
 * activity data.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.UserData
import com.lordaza.adhyayan.ui.components.SectionTitle

@Composable
internal fun LazyItemScope.ProgressHeatmapSection(u: UserData) {
    SectionTitle("पिछले 18 सप्ताह की गतिविधि")
    Heatmap(u.activity)
}

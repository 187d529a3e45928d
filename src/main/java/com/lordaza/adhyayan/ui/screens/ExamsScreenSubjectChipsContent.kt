/*
 * Returns a composable lambda instead of composing directly, so the caller can run it inside a
 * layout scope such as ChipRow.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Chip

// One chip per known subject id; unknown ids are skipped
internal fun ExamsScreenSubjectChipsContent(subs: List<String>, content: Content, vm: AppViewModel): @Composable () -> Unit {
    return {
            for (sid in subs) {
                // Lookups go through content.defaults, and chips keep the order of subs.
                val s = content.defaults.subject(sid)
                s?.let {
                    // The chip shows the subject's hi field, and a tap navigates to that subject
                    // through ExamsScreenSubjectChipAction.
                    Chip(it.hi, false, ExamsScreenSubjectChipAction(vm, sid))
                }
            }
    }
}

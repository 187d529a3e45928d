/*
 * Draws the progress header for a lazy list item: a heading, then a panel with a row of four stats
 * (completed/total lessons, streak, test attempt count, accuracy percent) and a bar for the lesson
 * completion fraction. The caller passes the lesson counts and accuracy already computed, and only
 * the streak and attempt count are read from UserData here.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.data.UserData
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.Stat

@Composable
internal fun LazyItemScope.ProgressItem(
    lessons: Int,
    done: Int,
    u: UserData,
    acc: Int,
) {
    Heading("प्रगति", "मेरी प्रगति", "आपकी पढ़ाई का पूरा हिसाब")
    Panel {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Stat("$done/$lessons", "पाठ पूरे")
            Stat("${u.streak()} 🔥", "दिन की लय")
            Stat("${u.attempts.size}", "टेस्ट")
            Stat("$acc%", "शुद्धता")
        }
        Spacer(Modifier.height(10.dp))
        // The lessons == 0 check gives the bar 0 instead of the NaN that 0/0 would produce; for
        // example, 6 done of 8 gives 0.75.
        ProgressBar(if (lessons == 0) 0f else done.toFloat() / lessons)
    }
}

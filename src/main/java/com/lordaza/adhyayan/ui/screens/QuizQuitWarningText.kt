/*
 * Shows a fixed warning that answers given so far will not be saved and suggests submitting
 * instead.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val quizQuitWarningText: @Composable () -> Unit = {
    Text(
        text = "अभी तक के उत्तर सेव नहीं होंगे। आप चाहें तो टेस्ट जमा कर सकते हैं।",
    )
}

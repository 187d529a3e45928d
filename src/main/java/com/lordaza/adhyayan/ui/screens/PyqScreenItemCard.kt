package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.PyqItem

/**
 * Renders one question, choosing the mains or MCQ card for every item from the same flag.
 */
internal class PyqScreenItemCard(
    private val isMains: Boolean,
    private val content: Content
) {
    @Composable
    operator fun invoke(item: PyqItem) {
        // Each branch is its own group, so flipping isMains replaces the card's slots instead
        // of reusing the other card's.
        if (isMains) {
            MainsCard(item)
        } else {
            McqCard(item, content)
        }
        // The spacer follows every card, whichever branch ran.
        Spacer(Modifier.height(10.dp))
    }
}

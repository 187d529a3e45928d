package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.PyqItem
import kotlin.jvm.functions.Function3

/**
 * Renders one question, choosing the mains or MCQ card for every item from the same flag.
 */
internal class PyqScreenItemCard(
    private val isMains: Boolean,
    private val content: Content
) : Function3<PyqItem, Composer, Int, Unit> {
    override fun invoke(item: PyqItem, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                2042741169,
                changed,
                -1,
                "com.lordaza.adhyayan.ui.screens.PyqScreen.<anonymous>.<anonymous> (Pyq.kt:141)",
            )
        }
        // Each branch has its own group key, so flipping isMains replaces the card's slots instead
        // of reusing the other card's.
        if (isMains) {
            composer.startReplaceGroup(-1084733559)

            MainsCard(item, composer, 8)

            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1084732950)

            McqCard(item, content, composer, 72)

            composer.endReplaceGroup()
        }
        // The spacer follows every card, whichever branch ran.
        Spacer(Modifier.height(10.dp), composer, 6)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

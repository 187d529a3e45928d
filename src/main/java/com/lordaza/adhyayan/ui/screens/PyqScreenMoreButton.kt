package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.ui.components.Btn
import kotlin.jvm.functions.Function3

/**
 * Footer button that loads the next batch of filtered questions.
 */
internal class PyqScreenMoreButton(
    private val filtered: List<PyqItem>,
    private val shownCountDelegate: MutableIntState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1809763145,
                changed,
                -1,
                "com.lordaza.adhyayan.ui.screens.PyqScreen.<anonymous>.<anonymous> (Pyq.kt:145)",
            )
        }
        // Remaining count is filtered size minus shown count, e.g. 60 filtered with 25 shown reads
        // 35.
        val text =
            "और दिखाएँ (${filtered.size - shownCountDelegate.intValue} बाकी)"
        val modifier = Modifier.fillMaxWidth()
        // The click handler is remembered and recreated only when a different count state object
        // is passed in, so Btn keeps a stable callback.
        composer.startReplaceGroup(-1084727088)
        val countChanged = composer.changed(shownCountDelegate)
        var onClick = composer.rememberedValue()
        if (countChanged || onClick === Composer.Empty) {
            onClick = PyqScreenMoreClick(shownCountDelegate)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        Btn(text, onClick as () -> Unit, modifier, "outline", false, false, composer, 3456, 48)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

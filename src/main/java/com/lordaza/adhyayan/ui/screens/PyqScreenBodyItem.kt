package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.data.PyqSet
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.SearchBox
import com.lordaza.adhyayan.ui.components.Txt
import kotlin.jvm.functions.Function3

/**
 * Header item of the previous-year-questions list: note, counts, filter chips, search box, the
 * test button and the visible count.
 */
internal class PyqScreenBodyItem(
    private val set: PyqSet,
    private val years: List<Int>,
    private val isMains: Boolean,
    private val subjects: List<String>,
    private val papers: List<String>,
    private val queryDelegate: MutableState<String>,
    private val filtered: List<PyqItem>,
    private val yearDelegate: MutableState<Int>,
    private val subjectDelegate: MutableState<String>,
    private val content: Content,
    private val paperDelegate: MutableState<String>,
    private val viewModel: AppViewModel,
    private val tabDelegate: MutableState<String>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the composer is skipping and the changed flags match this pattern, the earlier
        // output is kept and nothing below runs.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1948101900,
                changed,
                -1,
                "com.lordaza.adhyayan.ui.screens.PyqScreen.<anonymous>.<anonymous> (Pyq.kt:90)",
            )
        }
        // Conditional content is wrapped in its own replace group so the slots after it stay
        // aligned whether or not it is emitted.
        composer.startReplaceGroup(-1084823261)
        // An empty note shows no notice at all, not an empty one.
        if (set.note.isNotEmpty()) {
            Notice(set.note, Modifier, null, composer, 0, 6)
        }
        composer.endReplaceGroup()
        // Counts every item in the set and every year, not the filtered subset.
        Muted(
            "${set.items.size} प्रश्न · ${years.size} वर्ष",
            Modifier,
            TextUnit.Unspecified,
            0,
            composer,
            0,
            14,
        )
        Spacer(Modifier.height(8.dp), composer, 6)
        Txt(
            "वर्ष",
            Modifier,
            13.sp,
            Color.Unspecified,
            FontWeight.Bold,
            false,
            null,
            0,
            0.0f,
            composer,
            24966,
            490,
        )
        Spacer(Modifier.height(6.dp), composer, 6)
        ChipRow(
            Modifier,
            rememberComposableLambda(
                52564946,
                true,
                PyqScreenYearChips(yearDelegate, years),
                composer,
                54,
            ),
            composer,
            48,
            1,
        )
        Spacer(Modifier.height(10.dp), composer, 6)
        // Subject chips appear only outside mains and only when there is more than one subject to
        // pick between.
        composer.startReplaceGroup(-1084807750)

        if (!isMains && subjects.size > 1) {
            Txt(
                "विषय",
                Modifier,
                13.sp,
                Color.Unspecified,
                FontWeight.Bold,
                false,
                null,
                0,
                0.0f,
                composer,
                24966,
                490,
            )
            Spacer(Modifier.height(6.dp), composer, 6)
            ChipRow(
                Modifier,
                rememberComposableLambda(
                    2019897024,
                    true,
                    PyqScreenSubjectChips(subjectDelegate, subjects, content),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )
            Spacer(Modifier.height(10.dp), composer, 6)
        }
        composer.endReplaceGroup()
        // Paper chips are the mains counterpart; a single paper gives nothing to choose, so the
        // row is hidden.
        composer.startReplaceGroup(-1084793081)

        if (isMains && papers.size > 1) {
            Txt(
                "प्रश्नपत्र",
                Modifier,
                13.sp,
                Color.Unspecified,
                FontWeight.Bold,
                false,
                null,
                0,
                0.0f,
                composer,
                24966,
                490,
            )
            Spacer(Modifier.height(6.dp), composer, 6)
            ChipRow(
                Modifier,
                rememberComposableLambda(
                    1534951775,
                    true,
                    PyqScreenPaperChips(paperDelegate, papers),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )
            Spacer(Modifier.height(10.dp), composer, 6)
        }
        composer.endReplaceGroup()

        val query = queryDelegate.value
        // The change handler is remembered and rebuilt only when a different query state object
        // arrives, so SearchBox keeps the same callback across recompositions.
        composer.startReplaceGroup(-1084779002)
        val queryChanged = composer.changed(queryDelegate)
        var onQueryChange = composer.rememberedValue()
        if (queryChanged || onQueryChange === Composer.Empty) {
            onQueryChange = PyqScreenQueryChanged(queryDelegate)
            composer.updateRememberedValue(onQueryChange)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        SearchBox(
            query,
            onQueryChange as (String) -> Unit,
            "प्रश्न में खोजें",
            Modifier,
            composer,
            384,
            8,
        )
        Spacer(Modifier.height(10.dp), composer, 6)
        // The test button is shown only outside mains.
        composer.startReplaceGroup(-1084775166)
        if (!isMains) {
            // Full-width row holding the button that starts a test on the filtered questions
            val rowModifier = Modifier.fillMaxWidth()
            val horizontalArrangement = Arrangement.spacedBy(8.dp)
            // Every sourceInformationMarkerStart below is closed by one of the four
            // sourceInformationMarkerEnd calls after the button; adding or removing one without
            // its pair unbalances the composer.
            sourceInformationMarkerStart(
                composer,
                693286680,
                "CC(Row)P(2,1,3)98@4939L58,99@5002L130:Row.kt#2w3rfo",
            )
            // Children are laid out in a row spaced 8 dp apart and aligned to the top.
            val measurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.Top, composer, 6)
            sourceInformationMarkerStart(
                composer,
                -1323940314,
                "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh",
            )
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(rowModifier)
            val constructor = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp",
            )
            // The node can only be built under a Compose UI applier; any other applier fails here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; on recomposition the existing node is
            // reused and only updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written to the node only on insertion or when it differs
            // from the remembered one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -407918630, "C100@5047L9:Row.kt#2w3rfo")
            // A non-zero year puts that year in the label; 0 falls back to the filtered-questions
            // label. The button is passed filtered.isNotEmpty(), so its state follows whether any
            // question matches.
            Btn(
                if (yearDelegate.value != 0) {
                    "${yearDelegate.value} का पूरा पेपर"
                } else {
                    "फ़िल्टर किए प्रश्नों का टेस्ट"
                },
                PyqScreenStartTest(filtered, viewModel, yearDelegate, tabDelegate),
                Modifier,
                null,
                filtered.isNotEmpty(),
                true,
                composer,
                196608,
                12,
            )
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            Spacer(Modifier.height(6.dp), composer, 6)
        }
        composer.endReplaceGroup()
        // Reports the filtered count, which can be lower than the total shown above.
        Muted(
            "${filtered.size} प्रश्न दिख रहे हैं",
            Modifier,
            12.sp,
            0,
            composer,
            384,
            10,
        )
        Spacer(Modifier.height(6.dp), composer, 6)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

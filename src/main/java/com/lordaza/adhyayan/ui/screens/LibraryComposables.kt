/*
 * Holds fixed, argument-free Compose blocks as lambda values, so a screen can pass the same
 * instance to a lazy list item or panel slot instead of writing the lambda inline. Those with a
 * LazyItemScope receiver can only be used inside lazy list item calls, while the two panel
 * contents fit any composable slot.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.ui.components.Empty
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

object LibraryComposables {

    /**
     * Emits nothing, so the list item it fills draws no UI.
     */
    internal val blankItem: @Composable LazyItemScope.() -> Unit = {
    }

    internal val aptitudeTitleItem: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(title = "अभिक्षमता", sub = "गणित · तर्क · अंग्रेज़ी")
    }

    /**
     * Draws a bold 16sp title over a muted subtitle and leaves the surrounding layout to the
     * caller.
     */
    internal val cmapPanelContent: @Composable () -> Unit = {
        Txt(text = "🗺 संकल्पना मानचित्र", size = 16.sp, weight = FontWeight.Bold)
        Muted(text = "अध्याय-वार मन-मानचित्र, नक्शे, समयरेखा और अभ्यास प्रश्न")
    }

    internal val articlesPanelContent: @Composable () -> Unit = {
        Txt(text = "📜 संविधान अनुच्छेद", size = 16.sp, weight = FontWeight.Bold)
        Muted(text = "अनुच्छेद 1 से 395 — भाग-वार सरल व्याख्या")
    }

    internal val noLessonsFoundItem: @Composable LazyItemScope.() -> Unit = {
        Empty(message = "कोई पाठ नहीं मिला।")
    }

    /**
     * Only displays the two-character minimum and does not check any query length itself.
     */
    internal val queryTooShortItem: @Composable LazyItemScope.() -> Unit = {
        Empty(message = "कम से कम 2 अक्षर लिखें।")
    }

    internal val glossaryTitleItem: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(title = "शब्दकोश में")
    }

    internal val noResultsItem: @Composable LazyItemScope.() -> Unit = {
        Empty(message = "कुछ नहीं मिला। दूसरा शब्द आज़माएँ।")
    }
}

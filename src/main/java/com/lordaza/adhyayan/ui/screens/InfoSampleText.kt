package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.ui.components.Txt

/** Sample text rendered at 16sp. */
internal val infoSampleText: @Composable () -> Unit = {
    Txt(
        "\u0928\u092e\u0942\u0928\u093e: \u092d\u093e\u0930\u0924 \u0915\u093e \u0938\u0902\u0935\u093f\u0927\u093e\u0928 26 \u091c\u0928\u0935\u0930\u0940 1950 \u0915\u094b \u0932\u093e\u0917\u0942 \u0939\u0941\u0906\u0964",
        size = 16.sp
    )
}

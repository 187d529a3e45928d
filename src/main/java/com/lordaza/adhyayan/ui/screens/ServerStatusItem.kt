/*
 * Lazy-list item that shows a loading indicator while status is loading, and otherwise an
 * unreachable-server notice mentioning offline use, with a retry button that calls reloadStatus.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Loading
import com.lordaza.adhyayan.ui.components.Notice

@Composable
internal fun LazyItemScope.ServerStatusItem(vm: AppViewModel) {
    if (vm.statusLoading) {
        Loading("सर्वर से जुड़ रहे हैं…")
    } else {
        Notice(
            "सर्वर से संपर्क नहीं हो पाया। इंटरनेट जाँचें। " +
                "ऐप ऑफ़लाइन भी पूरा चलता है — प्रगति इसी फ़ोन में सुरक्षित है।",
        )
        Btn("दोबारा कोशिश करें", { vm.reloadStatus() })
    }
}

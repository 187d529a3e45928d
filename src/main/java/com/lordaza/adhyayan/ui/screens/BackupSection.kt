/*
 * Draws a backup-and-restore block inside a lazy list, with two buttons that fire launchers handed
 * in by the caller: one exports to a JSON file and one opens a JSON picker. This section only
 * launches them and reads backupMsg, so the launcher result callbacks must write that state for a
 * notice to appear.
 */
package com.lordaza.adhyayan.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.SectionTitle

class BackupSection(
    private val vm: AppViewModel,
    private val exporter: ManagedActivityResultLauncher<String, Uri?>,
    private val importer: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val backupMsg: MutableState<String>,
) {
    /**
     * Being an extension on LazyItemScope, this can only be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Content() {
            SectionTitle("बैकअप व वापसी", "प्रगति एक फ़ाइल में सुरक्षित रखें — वेबसाइट की बैकअप फ़ाइल भी चलती है")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The launcher input is a file name, passed as the suggested name for the export.
                Btn("बैकअप सेव करें", { exporter.launch("exam-backup.json") }, small = true)
                // The MIME-type array restricts the picker to JSON documents.
                Btn("बैकअप से वापस लाएँ", { importer.launch(arrayOf("application/json")) }, kind = "outline", small = true)
            }
            // An empty message hides the notice. Reading backupMsg.value here recomposes the
            // section whenever it changes.
            if (backupMsg.value.isNotEmpty()) Notice(backupMsg.value)
            // Hint shown only while no student account is logged in
            if (vm.student == null) {
                Spacer(Modifier.height(6.dp))
                Muted("खाते में लॉगिन करने पर प्रगति अपने-आप सब डिवाइस पर सिंक होती है।", size = 12.sp)
            }
    }
}

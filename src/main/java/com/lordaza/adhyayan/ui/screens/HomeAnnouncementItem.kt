/*
 * Renders one announcement as a highlighted panel inside a lazy home list, with its buttons
 * calling into the view model. The link button only shows a toast that contains the link.
 * Dismissal hands the announcement id to the view model, and nothing in this item hides itself
 * directly.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Announcement
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

// Home list item showing an announcement with optional link and dismiss buttons.
internal class HomeAnnouncementItem(
    private val colors: AppColors,
    private val announcement: Announcement,
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Panel(
            bg = colors.accentSoft,
            border = colors.accent,
            pad = 12.dp,
        ) {
            Txt(
                text = announcement.text,
                size = 14.sp,
            )
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // An empty link hides the open button completely. A non-empty link with an empty
                // linkText still shows the button, with a default label.
                if (announcement.link.isNotEmpty()) {
                    Btn(
                        label = announcement.linkText.ifEmpty { "खोलें" },
                        onClick = { vm.toast("लिंक: " + announcement.link) },
                        kind = "ghost",
                        small = true,
                    )
                }
                Btn(
                    label = "बंद करें",
                    onClick = { vm.dismissAnnouncement(announcement.id) },
                    kind = "ghost",
                    small = true,
                )
            }
        }
        // The spacer sits outside the panel, so each announcement keeps a 12 dp gap below it in
        // the list.
        Spacer(Modifier.height(12.dp))
    }
}

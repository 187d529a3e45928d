/*
 * Lays out the settings list as a series of titled sections, each filled with chips or buttons
 * that act on the shared AppViewModel. The site address lives in the caller's MutableState, so the
 * text field and the save and reset handlers all work on one value.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.AppTextField
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

/** सेटिंग सूची की सामग्री: थीम, दिखावट, अक्षर, अपडेट और सर्वर का पता। */
@Composable
internal fun LazyItemScope.SettingsScreenItem(col: AppColors, vm: AppViewModel, c: Content, siteState: MutableState<String>) {
    // Delegating to siteState means writes from the handlers below show up in the text field on
    // the next recomposition.
    var site by siteState
    Heading("सेटिंग", title = "सेटिंग", desc = "रूप-रंग, पाठ का आकार और सामग्री अपडेट")

    SectionTitle("रंग-थीम")
    ChipRow {
        // Each helper returns a function, and the trailing () calls it at once inside the ChipRow;
        // the same pattern repeats for every chip section.
        ThemePresetList(c, vm, col)()
    }

    SectionTitle("दिखावट")
    ChipRow {
        ThemeModeChips(vm)()
    }

    SectionTitle("अक्षर का आकार")
    ChipRow {
        FontScaleChips(vm)()
    }
    Spacer(Modifier.height(8.dp))
    Panel(bg = col.paper2) {
        infoSampleText()
    }

    SectionTitle("सामग्री अपडेट", sub = "सर्वर से नए पाठ और सुधार")
    ChipRow {
        AutoUpdateChip(vm)()
    }
    Spacer(Modifier.height(8.dp))
    Btn("अभी अपडेट जाँचें", UpdateNowClick(vm), kind = "outline", full = true)
    // The notice appears only while vm.contentMessage is non-empty, so an empty message hides it
    // completely.
    if (vm.contentMessage.isNotEmpty()) Notice(vm.contentMessage)

    SectionTitle("सर्वर का पता", sub = "खाता, सिंक और अपडेट इसी पते से")
    AppTextField(site, SiteUrlChange(siteState), label = "वेबसाइट का पता")
    Spacer(Modifier.height(8.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Save stores the text, then refills the field from vm.siteUrl, so it shows what vm
        // holds rather than the raw input.
        Btn("सेव करें", ChangeSiteUrlClick(vm, siteState), Modifier.weight(1f))
        // Reset also receives siteState, so it can write to the field as well as to vm.
        Btn("डिफ़ॉल्ट", ResetSiteUrlClick(vm, siteState), Modifier.weight(1f), kind = "outline")
    }
}

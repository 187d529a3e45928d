/*
 * Settings-screen pieces that draw the theme, mode, font-size, auto-update and site-address
 * controls from AppViewModel state and send taps back to it. The composable classes read
 * view-model fields to mark the matching option as selected. Small function-object classes serve
 * as the onClick or onValueChange handlers, each holding the view model and calling one setter.
 * The site-address handlers share a caller-owned MutableState<String> with a text field, which
 * they re-sync from vm.siteUrl after each change.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.Txt

// --- Settings-screen helper classes (one per logical unit), collected here. ---
internal class ThemePresetList(
    private val content: Content,
    private val vm: AppViewModel,
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        // Emits one pill row per preset, in list order, with no container of its own, so the
        // caller's layout arranges them; an empty preset list draws nothing.
        content.defaults.presets.forEach { p ->
            val sel = vm.themeId == p.id
            // Clip comes before background and clickable so the fill and the ripple follow the
            // pill shape; padding comes after clickable so the padded area is also tappable.
            Row(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (sel) colors.brandSoft else colors.paper)
                    .border(1.dp, if (sel) colors.brand else colors.border2, RoundedCornerShape(50))
                    .clickable { vm.setTheme(p.id) }
                    .padding(horizontal = 10.dp, vertical = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Round swatch filled from the preset's brand value, shown beside its name.
                Box(Modifier.size(16.dp).clip(CircleShape).background(Color(p.brand)))
                Spacer(Modifier.width(6.dp))
                Txt(p.name, size = 13.sp, weight = FontWeight.SemiBold, lineHeight = 1.2f)
            }
        }
    }
}

/**
 * Each handler is a plain object closing over the view model; a new instance is built on every
 * recomposition of the chips that use it.
 */
internal class SystemModeClick(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() { vm.setMode("system") }
}

internal class LightModeClick(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() { vm.setMode("light") }
}

internal class DarkModeClick(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() { vm.setMode("dark") }
}

internal class ThemeModeChips(private val vm: AppViewModel) {
    @Composable
    operator fun invoke() {
        // A chip is selected only when themeMode equals its exact string, so any other stored
        // value leaves all three unselected.
        Chip("सिस्टम जैसा", vm.themeMode == "system", onClick = SystemModeClick(vm))
        Chip("☀ हल्का", vm.themeMode == "light", onClick = LightModeClick(vm))
        Chip("☾ गहरा", vm.themeMode == "dark", onClick = DarkModeClick(vm))
    }
}

internal class FontScaleClick(private val vm: AppViewModel, private val f: Float) : () -> Unit {
    override fun invoke() { vm.changeFontScale(f) }
}

internal class FontScaleChips(private val vm: AppViewModel) {
    @Composable
    operator fun invoke() {
        // For example, a stored scale of 1.149 selects the 1.15 chip because the difference is
        // 0.001, while 1.2 matches no chip.
        listOf(0.85f to "छोटा", 1.0f to "सामान्य", 1.15f to "बड़ा", 1.30f to "बहुत बड़ा").forEach { (f, l) ->
            // Float scales are compared with a small tolerance.
            Chip(l, kotlin.math.abs(vm.fontScale - f) < 0.01f, onClick = FontScaleClick(vm, f))
        }
    }
}

internal class AutoUpdateToggle(private val vm: AppViewModel) : () -> Unit {
    /**
     * Reads autoUpdate at tap time, so each tap flips whatever value is current.
     */
    override fun invoke() { vm.changeAutoUpdate(!vm.autoUpdate) }
}

internal class AutoUpdateChip(private val vm: AppViewModel) {
    @Composable
    operator fun invoke() {
        // The label and the selected state both come from vm.autoUpdate, so they always agree.
        Chip(
            if (vm.autoUpdate) "अपने-आप जाँच: चालू" else "अपने-आप जाँच: बंद",
            vm.autoUpdate, onClick = AutoUpdateToggle(vm),
        )
    }
}

internal class UpdateNowClick(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() { vm.updateContentNow() }
}

/**
 * Only updates the local field on each keystroke; the view model sees nothing until
 * ChangeSiteUrlClick runs.
 */
internal class SiteUrlChange(private val siteState: MutableState<String>) : (String) -> Unit {
    override fun invoke(v: String) { siteState.value = v }
}

internal class ChangeSiteUrlClick(
    private val vm: AppViewModel,
    private val siteState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Copying vm.siteUrl back into the field makes it show the value the view model actually
        // kept, and reloadStatus is called only after the change.
        vm.changeSiteUrl(siteState.value); siteState.value = vm.siteUrl; vm.reloadStatus()
    }
}

internal class ResetSiteUrlClick(
    private val vm: AppViewModel,
    private val siteState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // An empty address makes the view model fall back to its one default URL; then the field
        // is re-synced and status reloaded in the same order as ChangeSiteUrlClick.
        vm.changeSiteUrl(""); siteState.value = vm.siteUrl; vm.reloadStatus()
    }
}

/*
 * Builds the app's colour set and Material theme from stored defaults. buildColors picks a preset
 * and its tone's light or dark neutral list, then derives brand, accent and soft variants.
 * AdhyayanTheme settles dark mode, maps those colours onto a Material colour scheme, and provides
 * both the colours and a font-scaled density to its content. subjColor and subjTint rely on the
 * dark flag carried in AppColors.
 */
package com.lordaza.adhyayan.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

import com.lordaza.adhyayan.data.Defaults
import com.lordaza.adhyayan.data.Subject

/**
 * Static local with no default, so reading LocalColors outside AdhyayanTheme throws with this
 * message.
 */
val LocalColors = staticCompositionLocalOf<AppColors> { error("AppColors नहीं दिए गए") }

/** टोन × प्रीसेट = एक धरातल; dark -> उपयुक्त सेट। */
fun buildColors(defaults: Defaults, presetId: String, dark: Boolean): AppColors {
    // An unknown presetId falls back to the first preset, and first() throws if presets is empty.
    val preset = defaults.presets.find { it.id == presetId } ?: defaults.presets.first()
    // A missing tone falls back to the map's first tone, and this throws if tones is empty.
    val tone = defaults.tones[preset.tone] ?: defaults.tones.values.first()
    // The tone list needs at least nine entries in this order, or the s[8] read below throws.
    val s = (if (dark) tone.dark else tone.light).map { Color(it) } // [bg,paper,paper2,ink,ink2,muted,faint,border,border2]
    val brand = Color(preset.brand); val accent = Color(preset.accent)
    val white = Color.White
    // Dark mode lifts brand 35% and accent 30% toward white, and mixes 30% of each into paper for
    // the soft variants. Light mode keeps the raw colours and mixes only 9–10% into white.
    return AppColors(
        dark = dark,
        bg = s[0], paper = s[1], paper2 = s[2], ink = s[3], ink2 = s[4],
        muted = s[5], faint = s[6], border = s[7], border2 = s[8],
        brand = if (dark) lerp(brand, white, .35f) else brand,
        brandSoft = if (dark) lerp(s[1], brand, .30f) else lerp(white, brand, .09f),
        accent = if (dark) lerp(accent, white, .30f) else accent,
        accentSoft = if (dark) lerp(s[1], accent, .30f) else lerp(white, accent, .10f),
        hero = Color(preset.hero),
        hl = Color(preset.hl),
        ok = Color(if (dark) 0xFF4ADE80 else 0xFF15803D),
        okSoft = Color(if (dark) 0xFF12301F else 0xFFDCFCE7),
        bad = Color(if (dark) 0xFFF87171 else 0xFFB91C1C),
        badSoft = Color(if (dark) 0xFF3A1717 else 0xFFFEE2E2),
        info = Color(if (dark) 0xFF60A5FA else 0xFF1D4ED8),
        infoSoft = Color(if (dark) 0xFF14243F else 0xFFDBEAFE),
    )
}

/** विषय का रंग — डार्क पर उजला किया हुआ। */
fun subjColor(s: Subject, c: AppColors) = if (c.dark) lerp(Color(s.color), Color.White, .35f) else Color(s.color)
/**
 * On dark, a 20% blend of the subject colour over paper replaces the stored light tint.
 */
fun subjTint(s: Subject, c: AppColors) = if (c.dark) lerp(c.paper, Color(s.color), .20f) else Color(s.tint)

@Composable
fun AdhyayanTheme(
    defaults: Defaults,
    presetId: String,
    mode: String,
    fontScale: Float,
    content: @Composable () -> Unit,
) {
    val systemDark = isSystemInDarkTheme()
    // Any mode string other than "dark" or "light" follows the system setting.
    val dark = when (mode) { "dark" -> true; "light" -> false; else -> systemDark }
    val c = buildColors(defaults, presetId, dark)
    // The dark scheme puts near-black text on primary and secondary, since those are lightened.
    // The light scheme uses white.
    val scheme = if (dark) darkColorScheme(
        primary = c.brand, onPrimary = Color(0xFF1A1A1A),
        secondary = c.accent, onSecondary = Color(0xFF1A1A1A),
        secondaryContainer = c.brandSoft, onSecondaryContainer = c.brand,
        background = c.bg, onBackground = c.ink, surface = c.paper, onSurface = c.ink,
        surfaceVariant = c.paper2, onSurfaceVariant = c.ink2, outline = c.border2, outlineVariant = c.border,
    ) else lightColorScheme(
        primary = c.brand, onPrimary = Color.White,
        secondary = c.accent, onSecondary = Color.White,
        secondaryContainer = c.brandSoft, onSecondaryContainer = c.brand,
        background = c.bg, onBackground = c.ink, surface = c.paper, onSurface = c.ink,
        surfaceVariant = c.paper2, onSurfaceVariant = c.ink2, outline = c.border2, outlineVariant = c.border,
    )
    // फ़ॉन्ट स्केल (आराम का आकार) — पूरे UI में समान गुणक
    val baseDensity = LocalDensity.current
    // Multiplies into the existing font scale, so system 1.15 × fontScale 1.2 gives 1.38. Density
    // is unchanged, so only sp sizes grow.
    val scaledDensity = Density(baseDensity.density, baseDensity.fontScale * fontScale)
    // Both locals wrap MaterialTheme, so the content sees the scaled density and can read
    // LocalColors beside MaterialTheme.colorScheme.
    CompositionLocalProvider(LocalColors provides c, LocalDensity provides scaledDensity) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

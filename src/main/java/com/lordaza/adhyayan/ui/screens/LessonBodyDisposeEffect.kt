/*
 * Frees the shared text-to-speech engine when its effect is disposed.
 */
package com.lordaza.adhyayan.ui.screens

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class LessonBodyDisposeEffect(private val engine: MutableState<TextToSpeech?>) : DisposableEffectResult {
    /**
     * Exceptions from stop or shutdown are swallowed, so disposal does not throw them.
     */
    override fun dispose() { try { engine.value?.stop(); engine.value?.shutdown() } catch (_: Exception) {} }
}

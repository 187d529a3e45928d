/*
 * Binds toggleSpeak's arguments, including the shared engine and speaking states, into a
 * no-argument click action.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson

internal class SpeakAction(private val lesson: Lesson, private val context: Context, private val speaking: MutableState<Boolean>, private val engine: MutableState<TextToSpeech?>, private val vm: AppViewModel) : () -> Unit {
    /**
     * Every invoke passes the same state objects, so all calls share one engine holder.
     */
    override fun invoke() { toggleSpeak(lesson, context, speaking, engine, vm) }
}

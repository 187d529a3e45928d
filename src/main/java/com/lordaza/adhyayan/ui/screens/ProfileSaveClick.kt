/*
 * Acts as a click handler that marks the save busy, clears old messages, and launches profileSave
 * in the given scope, which later resets busy.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileSaveClick(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val err: MutableState<String>,
    private val msg: MutableState<String>,
    private val vm: AppViewModel,
    private val name: MutableState<String>,
    private val district: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Cleared first so a previous result isn't shown during the save.
        busy.value = true; err.value = ""; msg.value = ""
        scope.launch { profileSave(vm, name, district, msg, err, busy) }
    }
}

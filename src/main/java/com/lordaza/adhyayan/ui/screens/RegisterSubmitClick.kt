/*
 * Acts as the register button handler: it sets busy, clears the previous error, and launches
 * registerSubmit in the supplied scope, which clears busy when done.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterSubmitClick(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val err: MutableState<String>,
    private val vm: AppViewModel,
    private val name: MutableState<String>,
    private val mobile: MutableState<String>,
    private val district: MutableState<String>,
    private val pass: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Set synchronously, before the coroutine starts.
        busy.value = true; err.value = ""
        scope.launch { registerSubmit(vm, name, mobile, district, pass, err, busy) }
    }
}

/*
 * Saves the trimmed name and district, then writes the outcome into msg, err and busy states that
 * ProfileSaveClick cleared beforehand.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException

suspend fun profileSave(
    vm: AppViewModel,
    name: MutableState<String>,
    district: MutableState<String>,
    msg: MutableState<String>,
    err: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    try {
        val me = vm.call { vm.api.updateProfile(name.value.trim(), district.value.trim()) }
        vm.profileUpdated(me)
        msg.value = "प्रोफ़ाइल सेव हो गई।"
    } catch (e: ApiException) {
        err.value = e.message ?: "सेव नहीं हुआ"
    } finally {
        // Clears busy whether the save succeeded, failed with ApiException, or threw anything
        // else.
        busy.value = false
    }
}

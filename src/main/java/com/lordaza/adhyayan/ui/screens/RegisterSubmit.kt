/*
 * Registers an account from the form states and hands the result to vm.loggedIn, or writes the
 * error text into err; busy is reset either way.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException

suspend fun registerSubmit(
    vm: AppViewModel,
    name: androidx.compose.runtime.MutableState<String>,
    mobile: androidx.compose.runtime.MutableState<String>,
    district: androidx.compose.runtime.MutableState<String>,
    pass: androidx.compose.runtime.MutableState<String>,
    err: androidx.compose.runtime.MutableState<String>,
    busy: androidx.compose.runtime.MutableState<Boolean>,
) {
    try {
        val me = vm.call {
            // Only name and district are trimmed; mobile arrives digits-only from
            // RegisterMobileChange.
            vm.api.register(name.value.trim(), mobile.value, district.value.trim(), pass.value)
        }
        vm.loggedIn(me, true)
    } catch (e: ApiException) {
        err.value = e.message ?: "खाता नहीं बन पाया"
    } finally {
        busy.value = false
    }
}

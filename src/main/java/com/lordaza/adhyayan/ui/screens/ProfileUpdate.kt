/*
 * Callable that sends the name and district values, trimmed of surrounding whitespace, to
 * updateProfile and returns the Student it gives back.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Student

class ProfileUpdate(
    private val vm: AppViewModel,
    private val nameState: MutableState<String>,
    private val districtState: MutableState<String>,
) : () -> Student {
    override fun invoke(): Student = vm.api.updateProfile(nameState.value.trim(), districtState.value.trim())
}

/*
 * Lazy-list item that hands the server status's OTP setting and district list to the login
 * section.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ServerStatus

@Composable
internal fun LazyItemScope.LoginItem(vm: AppViewModel, status: ServerStatus) {
    LoginSection(vm, status.otp, status.districts)
}

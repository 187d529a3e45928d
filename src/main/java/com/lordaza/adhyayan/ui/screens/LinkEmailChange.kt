/*
 * Writes each edit of the email field into shared state with leading and trailing spaces trimmed.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class LinkEmailChange(
    private val email: MutableState<String>,
) : Function1<String, Unit> {
  override operator fun invoke(v: String) {
    email.value = v.trim()
  }
}

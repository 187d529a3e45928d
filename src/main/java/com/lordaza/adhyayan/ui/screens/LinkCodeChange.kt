package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class LinkCodeChange(
    private val code: MutableState<String>,
) : Function1<String, Unit> {
  // Keeps only digits, at most six of them
  override operator fun invoke(v: String) {
    // E.g. pasted "12-34 567" becomes "123456", and the seventh digit is dropped.
    code.value = v.filter { it.isDigit() }.take(6)
  }
}

/*
 * Click handler that reads the open flag through mainsCardOpen and passes its negation to
 * setMainsCardOpen.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class MainsCardToggle(private val open: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setMainsCardOpen(
            open,
            !mainsCardOpen(
                open
            )
        )
    }
}

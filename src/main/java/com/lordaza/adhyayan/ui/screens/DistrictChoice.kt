/*
 * Calls the change callback with its fixed district string when invoked.
 */
package com.lordaza.adhyayan.ui.screens

internal class DistrictChoice(private val onChange: (String) -> Unit,
        private val d: kotlin.String,
) : Function0<Unit> {
    override fun invoke() {
        onChange(d)
    }
}

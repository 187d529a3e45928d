/*
 * Suspending logout through the model's api, passing the all flag through unchanged.
 */
package com.lordaza.adhyayan

internal class LogoutCoroutine(private val model: AppViewModel, private val all: Boolean) {
    suspend operator fun invoke() {
        model.api.logout(all)
    }
}

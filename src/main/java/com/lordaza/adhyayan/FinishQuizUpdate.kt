/*
 * Appends the attempt and keeps only the newest 100 attempts, so adding a 101st drops the oldest;
 * then passes 2 to withActivity.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Attempt
import com.lordaza.adhyayan.data.UserData

internal class FinishQuizUpdate(private val att: Attempt) : (UserData) -> UserData {
    override fun invoke(u: UserData): UserData =
        u.copy(attempts = (u.attempts + att).takeLast(100)).withActivity(2)
}

/*
 * Returns the user data after applying withActivity with the given n.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

internal class LogActivityUpdate(private val n: Int) : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData = it.withActivity(n)
}

/*
 * Returns a copy of the user data that keeps only the tasks whose plan flag is false.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

internal object ClearPlanUpdate : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData =
        it.copy(tasks = it.tasks.filterNot { t -> t.plan })
}

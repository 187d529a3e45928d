package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

/** Records activity only when marking complete, not when un-checking. */
internal class ToggleCompleteUpdate(private val had: Boolean, private val id: String) :
    (UserData) -> UserData {
    override fun invoke(it: UserData): UserData {
        val next = it.copy(completed = if (had) it.completed - id else it.completed + id)
        // Only the first branch of had skips activity, so un-checking never counts toward
        // activity.
        return if (had) next else next.withActivity(1)
    }
}

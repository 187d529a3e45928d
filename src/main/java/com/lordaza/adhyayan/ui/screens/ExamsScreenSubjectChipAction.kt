/*
 * Returns a click handler that navigates the view model to the Subject route for the given subject
 * id.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

internal fun ExamsScreenSubjectChipAction(vm: AppViewModel, sid: String): () -> Unit {
    return {
            vm.navigate(Route.Subject(sid))
    }
}

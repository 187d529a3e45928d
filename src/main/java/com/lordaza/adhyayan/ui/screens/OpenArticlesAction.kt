/*
 * Callable action that navigates the given view model to the articles route.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

private class OpenArticlesAction(private val vm: AppViewModel) { operator fun invoke() = vm.navigate(Route.Articles()) }

/*
 * Adapts the view model's api.myTests() call into a no-argument function that returns MyTests each
 * time it is invoked.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.MyTests

internal class MyTestsLoader(private val vm: AppViewModel) : () -> MyTests {
    override fun invoke(): MyTests = vm.api.myTests()
}

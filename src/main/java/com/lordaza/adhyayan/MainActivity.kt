/*
 * Hosts the single Compose screen: it gets an AppViewModel scoped to this activity, turns on
 * edge-to-edge drawing and renders AppRoot with that view model.
 */
package com.lordaza.adhyayan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lordaza.adhyayan.ui.AppRoot

class MainActivity : ComponentActivity() {
    private val vm: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { AppRoot(vm) }
    }
}

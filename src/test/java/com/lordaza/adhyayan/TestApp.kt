package com.lordaza.adhyayan

import android.app.Application
import android.content.Context
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/** The application under Robolectric, with stored state cleared and the site pointed at [site]. */
fun freshApp(site: String = "https://localhost:1/"): Application {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.getSharedPreferences("adhyayan", Context.MODE_PRIVATE).edit().clear().putString("site", site).commit()
    app.filesDir.resolve("remote").deleteRecursively()
    return app
}

/** Runs the main looper until [done] holds (background work finishes on other threads). */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** A view model on the shipped assets, once its content has loaded. */
fun loadedVm(app: Application = freshApp()): AppViewModel =
    AppViewModel(app).also { vm -> idleUntil { vm.content != null || vm.loadError != null } }

/**
 * Registers the activity that a compose rule hosts its content in (a full Android build merges it
 * from ui-test-manifest): `@get:Rule(order = 0) val host = composeHost`, then the compose rule.
 */
val composeHost = TestRule { base, _ ->
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    base
}

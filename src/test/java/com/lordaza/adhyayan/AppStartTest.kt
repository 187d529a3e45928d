package com.lordaza.adhyayan

import android.graphics.Bitmap
import android.os.Looper
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/**
 * The start (README): MainActivity as a user opens it, with the stand-in server running and the
 * site address pointing at it; once the content has loaded, the screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStartTest {
    @Test fun start() {
        val server = StubServer(File("src/main/assets/content"), File("target/stub.p12"))
        freshApp("https://localhost:${server.start()}/")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = ViewModelProvider(controller.get())[AppViewModel::class.java]
        idleUntil { vm.content != null && vm.status != null }
        val png = File("target/start.png")
        png.outputStream().use { controller.get().window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${png.absolutePath}")
        assertTrue(png.length() > 0)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }
}

/*
 * Starts both local HTTP servers first, since startStandIn writes their base URLs into system
 * properties, and only then builds MainActivity so the app starts against them. It then drains the
 * main looper, draws the decor view into an ARGB bitmap at its laid-out size and writes that as a
 * PNG under target.
 */
package com.draroren.ict_ai_trader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.GeminiStub
import stubs.TwelveDataStub
import stubs.startStandIn

/**
 * The README's start command, not a test: runs MainActivity through ICTApplication in Robolectric
 * against the stand-in servers, saves a screenshot of the opening screen and prints its path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The Gemini server accepts only the key given as the gemini.key system property, or
        // demo-key when that is unset.
        startStandIn(GeminiStub(setOf(System.getProperty("gemini.key", "demo-key"))), "gemini.base.url")
        startStandIn(TwelveDataStub(), "twelvedata.base.url")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshot.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of the opening screen: $file")
    }
}

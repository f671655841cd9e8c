/*
 * Walks the settings screen end to end from an already set-up app: it opens settings from the main
 * screen, checks that the saved key stays hidden until revealed and hides again, that clearing the
 * cache deletes a file in cacheDir, that back returns to the analyze screen, and that the modify
 * button reopens the welcome screen.
 */
package com.draroren.ict_ai_trader

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsTest : AppTest() {

    @Test
    fun settingsRevealTheKeyClearTheCacheAndReopenTheOnboarding() {
        // Stored before launch() so the app starts with a key already saved and onboarding marked
        // done.
        ApiKeyManager(context).apply {
            saveApiKey(KEY)
            setOnboardingDone(true)
        }
        // Only its existence matters; the clear-cache click must delete it.
        val cached = File(context.cacheDir, "chart.html").apply { writeText("cached") }
        launch()

        compose.onNodeWithContentDescription(text(R.string.cd_settings)).performClick()
        compose.onNodeWithText(text(R.string.settings_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.label_version, "1.0")).assertIsDisplayed()
        compose.onNodeWithText(KEY).assertDoesNotExist()
        click(R.string.btn_reveal)
        compose.onNodeWithText(KEY).assertIsDisplayed()
        click(R.string.btn_hide)
        compose.onNodeWithText(KEY).assertDoesNotExist()

        click(R.string.btn_clear_cache)
        assertEquals(false, cached.exists())

        compose.onNodeWithContentDescription(text(R.string.cd_back)).performClick()
        compose.onNodeWithText(text(R.string.btn_analyze)).assertIsDisplayed()

        compose.onNodeWithContentDescription(text(R.string.cd_settings)).performClick()
        click(R.string.btn_modify)
        compose.onNodeWithText(text(R.string.welcome_title)).assertIsDisplayed()
    }
}

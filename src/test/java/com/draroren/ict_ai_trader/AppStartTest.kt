/*
 * Checks a first start with fresh preferences. The activity runs under ICTApplication, and reading
 * apiKeyManager proves injection ran, since an uninitialized lateinit would throw. The welcome
 * step is shown.
 */
package com.draroren.ict_ai_trader

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun startInjectsMainActivityAndShowsTheOnboarding() {
        launch().onActivity { activity ->
            assertTrue(activity.application is ICTApplication)
            assertFalse(activity.apiKeyManager.isOnboardingDone())
        }
        compose.onNodeWithText(text(R.string.welcome_title)).assertIsDisplayed()
    }
}

/*
 * Walks through onboarding via MainActivity: the welcome, info and key-input steps with their
 * progress bar, and the rules for entering a key. It also covers the hand-off to the main screen
 * and each error a refused key gives. The progress bar is found by its semantics range, and the
 * key field as the node with a set-text action.
 */
package com.draroren.ict_ai_trader

import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import com.draroren.ict_ai_trader.ui.onboarding.OnboardingViewModel
import com.draroren.ict_ai_trader.util.UiText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OnboardingTest : AppTest() {

    private fun assertProgress(step: Int) {
        // Four steps over 0..1, e.g. step 3 expects 0.75.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(step / 4f, 0f..1f))).assertExists()
    }

    /**
     * Goes from welcome to the key field, passing the info step through its has-key button.
     */
    private fun toKeyInput() {
        click(R.string.btn_start)
        click(R.string.btn_has_key)
        compose.onNodeWithText(text(R.string.api_input_title)).assertIsDisplayed()
    }

    private fun checkKey(key: String) {
        // Replacement, not input, so any earlier text in the field is dropped first.
        compose.onNode(hasSetTextAction()).performTextReplacement(key)
        click(R.string.btn_validate_key)
    }

    @Test
    fun stepsLeadFromWelcomeToKeyInput() {
        val scenario = launch()
        assertProgress(1)
        click(R.string.btn_start)
        compose.onNodeWithText(text(R.string.api_info_title)).assertIsDisplayed()
        assertProgress(2)
        click(R.string.btn_get_key)
        scenario.onActivity { activity ->
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://aistudio.google.com/apikey", intent.dataString)
        }
        click(R.string.btn_has_key)
        compose.onNodeWithText(text(R.string.api_input_title)).assertIsDisplayed()
        assertProgress(3)
    }

    @Test
    fun acceptedKeyIsSavedTrimmedAndBlankKeyCannotBeChecked() {
        launch()
        toKeyInput()
        // Disabled while empty and while only spaces are typed.
        compose.onNodeWithText(text(R.string.btn_validate_key)).assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText(text(R.string.btn_validate_key)).assertIsNotEnabled()
        // Spaces around the key are trimmed before saving, as the stored value equal to KEY shows.
        checkKey("  $KEY  ")
        waitForText(text(R.string.success_title))
        assertProgress(4)
        assertEquals(KEY, ApiKeyManager(context).getApiKey())
    }

    @Test
    fun launchOpensTheMainScreenAndTheNextStartSkipsOnboarding() {
        val first = launch()
        toKeyInput()
        checkKey(KEY)
        waitForText(text(R.string.btn_launch))
        click(R.string.btn_launch)
        compose.onNodeWithText(text(R.string.btn_analyze)).assertIsDisplayed()
        // Closing ends the first activity, so the second launch() starts fresh and reads the saved
        // flag.
        first.close()

        launch()
        compose.onNodeWithText(text(R.string.btn_analyze)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.welcome_title)).assertDoesNotExist()
    }

    @Test
    fun refusedKeysShowTheirErrorAndSaveNothing() {
        lateinit var viewModel: OnboardingViewModel
        // "onboarding0" is the key MainActivity uses on the first opening, so this is the same
        // instance the screen shows.
        launch().onActivity { viewModel = ViewModelProvider(it)["onboarding0", OnboardingViewModel::class.java] }

        fun errorFor(key: String): UiText.StringResource {
            viewModel.validateApiKey(key)
            waitUntil { !viewModel.isLoading.value }
            return viewModel.errorMessage.value as UiText.StringResource
        }

        // With no status override the mock server handles the request, and this key is refused as
        // invalid.
        assertEquals(R.string.error_invalid_key, errorFor("not-a-key").id)
        geminiStatus = 403
        assertEquals(R.string.error_access_denied, errorFor(KEY).id)
        geminiStatus = 429
        // Onboarding maps 429 to error_too_many_requests, while the main screen maps it to
        // error_wait_moment.
        assertEquals(R.string.error_too_many_requests, errorFor(KEY).id)
        geminiStatus = 500
        errorFor(KEY).let {
            assertEquals(R.string.error_server, it.id)
            assertEquals(listOf(500), it.args.toList())
        }
        // With the server gone the call can't connect, which gives error_network.
        gemini.shutdown()
        assertEquals(R.string.error_network, errorFor(KEY).id)

        // None of the refusals advanced the step or stored a key.
        assertEquals(1, viewModel.currentStep.value)
        assertNull(ApiKeyManager(context).getApiKey())
    }
}

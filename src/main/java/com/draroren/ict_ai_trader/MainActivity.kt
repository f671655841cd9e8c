/*
 * Hosts the whole UI as one Compose tree and switches between onboarding, main and settings by a
 * saved Screen value instead of navigation. apiKeyManager is injected before super.onCreate
 * returns, so the first composition can read the onboarding flag from it. Each screen gets its
 * view model from the activity's ViewModelProvider. Its callbacks only change the Screen value,
 * and the recomposition then shows the next screen.
 */
package com.draroren.ict_ai_trader

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import com.draroren.ict_ai_trader.ui.main.MainScreen
import com.draroren.ict_ai_trader.ui.main.MainViewModel
import com.draroren.ict_ai_trader.ui.onboarding.OnboardingScreen
import com.draroren.ict_ai_trader.ui.onboarding.OnboardingViewModel
import com.draroren.ict_ai_trader.ui.settings.SettingsScreen
import com.draroren.ict_ai_trader.ui.settings.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var apiKeyManager: ApiKeyManager

    private enum class Screen { ONBOARDING, MAIN, SETTINGS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default factory is Hilt's (see Hilt_MainActivity).
        val viewModels = ViewModelProvider(this)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    // rememberSaveable runs the initializer only on the first composition; after
                    // recreation the saved Screen is restored and the flag is not read again.
                    var screen by rememberSaveable {
                        mutableStateOf(if (apiKeyManager.isOnboardingDone()) Screen.MAIN else Screen.ONBOARDING)
                    }
                    // Each opening of the onboarding gets a view model of its own, so it starts at step 1.
                    var onboardingRun by rememberSaveable { mutableIntStateOf(0) }
                    when (screen) {
                        // Keyed by run: the first opening uses "onboarding0", and after one Modify
                        // key tap it is "onboarding1", a fresh OnboardingViewModel. The earlier
                        // one stays in the store until the activity finishes.
                        Screen.ONBOARDING -> OnboardingScreen(
                            viewModel = viewModels["onboarding$onboardingRun", OnboardingViewModel::class.java],
                            onFinish = { screen = Screen.MAIN }
                        )
                        Screen.SETTINGS -> SettingsScreen(
                            viewModel = viewModels[SettingsViewModel::class.java],
                            onBack = { screen = Screen.MAIN },
                            onModifyKey = {
                                onboardingRun++
                                screen = Screen.ONBOARDING
                            }
                        )
                        Screen.MAIN -> MainScreen(
                            viewModel = viewModels[MainViewModel::class.java],
                            onSettingsClick = { screen = Screen.SETTINGS }
                        )
                    }
                }
            }
        }
    }
}

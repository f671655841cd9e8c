/*
 * Drives a numbered onboarding flow in which one step checks a user-entered Gemini API key by
 * sending a minimal "hi" request with it. The key is stored and the step advanced only if that
 * request completes without throwing. HTTP, network and other failures become localized messages
 * on errorMessage, and isLoading spans each attempt. finishOnboarding records completion through
 * ApiKeyManager separately.
 */
package com.draroren.ict_ai_trader.ui.onboarding

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draroren.ict_ai_trader.R
import com.draroren.ict_ai_trader.data.api.GeminiApiService
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import com.draroren.ict_ai_trader.data.model.Content
import com.draroren.ict_ai_trader.data.model.GeminiRequest
import com.draroren.ict_ai_trader.data.model.Part
import com.draroren.ict_ai_trader.util.UiText
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class OnboardingViewModel @Inject constructor(
    private val apiKeyManager: ApiKeyManager,
    private val geminiApi: GeminiApiService
) : ViewModel() {

    /**
     * Steps start at 1 and only increase through nextStep, with no upper bound here.
     */
    private val _currentStep = MutableStateFlow(1)
    val currentStep: StateFlow<Int> = _currentStep.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<UiText?>(null)
    val errorMessage: StateFlow<UiText?> = _errorMessage.asStateFlow()

    fun nextStep() {
        _currentStep.value++
    }

    fun validateApiKey(key: String) {
        // Trimming removes stray whitespace, for example from a pasted key. The same trimmed value
        // is both tested and saved.
        val trimmedKey = key.trim()
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                val request = GeminiRequest(
                    contents = listOf(
                        Content(parts = listOf(Part(text = "hi")))
                    )
                )
                // The response body is ignored. Only whether the call throws decides the outcome.
                geminiApi.generateContent("gemini-flash-latest", trimmedKey, request)
                // Saving comes after the test call, so a key that fails the call is never stored.
                apiKeyManager.saveApiKey(trimmedKey)
                nextStep()
            } catch (e: HttpException) {
                Log.e("OnboardingViewModel", "API Error: ${e.code()} ${e.message()}")
                // A 400 maps to the invalid-key message, a 403 to access denied and a 429 to too
                // many requests. Any other code, for example 500, goes to error_server with the
                // code.
                _errorMessage.value = when (e.code()) {
                    400 -> UiText.StringResource(R.string.error_invalid_key)
                    403 -> UiText.StringResource(R.string.error_access_denied)
                    429 -> UiText.StringResource(R.string.error_too_many_requests)
                    else -> UiText.StringResource(R.string.error_server, e.code())
                }
            } catch (e: IOException) {
                Log.e("OnboardingViewModel", "Network Error", e)
                _errorMessage.value = UiText.StringResource(R.string.error_network)
            } catch (e: Exception) {
                Log.e("OnboardingViewModel", "Unknown Error", e)
                // Falls back to an empty string when the exception has no localized message.
                _errorMessage.value = UiText.StringResource(R.string.error_unexpected, e.localizedMessage ?: "")
            } finally {
                // Resets loading on every path, success included.
                _isLoading.value = false
            }
        }
    }

    fun finishOnboarding() {
        // Sets the flag without checking here that a key was saved.
        apiKeyManager.setOnboardingDone(true)
    }
}

/*
 * Runs a gold-market analysis on demand and exposes its outcome to the UI as read-only state
 * flows. runAnalysis gets market data from the repository, passes it to analyzeWithGemini, and
 * publishes the response. The loading and error flows track each attempt. setTimeframe only
 * updates currentTimeframe.
 */
package com.draroren.ict_ai_trader.ui.main

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draroren.ict_ai_trader.R
import com.draroren.ict_ai_trader.data.model.IctAnalysisResponse
import com.draroren.ict_ai_trader.data.repository.GoldAnalysisRepository
import com.draroren.ict_ai_trader.util.UiText
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class MainViewModel @Inject constructor(
    private val repository: GoldAnalysisRepository
) : ViewModel() {

    /**
     * Holds the last successful analysis. It stays null until the first run succeeds.
     */
    private val _analysisResult = MutableStateFlow<IctAnalysisResponse?>(null)
    val analysisResult: StateFlow<IctAnalysisResponse?> = _analysisResult.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Starts at "15" until setTimeframe replaces it.
     */
    private val _currentTimeframe = MutableStateFlow("15")
    val currentTimeframe: StateFlow<String> = _currentTimeframe.asStateFlow()

    private val _error = MutableStateFlow<UiText?>(null)
    val error: StateFlow<UiText?> = _error.asStateFlow()

    fun setTimeframe(tf: String) {
        _currentTimeframe.value = tf
    }

    fun runAnalysis() {
        viewModelScope.launch {
            _isLoading.value = true
            // Clears any message left from an earlier failed run, so it does not show beside the
            // new attempt.
            _error.value = null
            try {
                val marketData = repository.fetchMarketData()
                val analysis = repository.analyzeWithGemini(marketData)
                // Only the success path writes here, so a failed run leaves the previous analysis
                // in place.
                _analysisResult.value = analysis
            } catch (e: HttpException) {
                Log.e("MainViewModel", "API Error: ${e.code()}")
                // A 429 maps to the wait message and a 503 to the overloaded message. Any other
                // code, such as 500, goes to error_server with the code as its argument.
                _error.value = when (e.code()) {
                    429 -> UiText.StringResource(R.string.error_wait_moment)
                    503 -> UiText.StringResource(R.string.error_service_overloaded)
                    else -> UiText.StringResource(R.string.error_server, e.code())
                }
            } catch (e: IOException) {
                Log.e("MainViewModel", "Network Error", e)
                _error.value = UiText.StringResource(R.string.error_network)
            } catch (e: Exception) {
                Log.e("MainViewModel", "Analysis Error", e)
                _error.value = UiText.StringResource(R.string.error_analysis, e.localizedMessage ?: "")
            } finally {
                // Runs on success and on every caught failure, so the loading flag never stays
                // true.
                _isLoading.value = false
            }
        }
    }
}

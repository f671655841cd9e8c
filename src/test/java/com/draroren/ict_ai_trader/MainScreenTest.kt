/*
 * Drives the main screen through MainActivity with the onboarding flag set. It covers the
 * timeframe buttons, a full analysis against the mock servers, the error each failure gives, and
 * the analysis language under a French locale. Expected values come from the same twelveDataStub
 * the app's requests reach, so they match what was served.
 */
package com.draroren.ict_ai_trader

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import com.draroren.ict_ai_trader.ui.main.MainViewModel
import com.draroren.ict_ai_trader.util.UiText
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.price

class MainScreenTest : AppTest() {

    @Before
    fun finishOnboarding() {
        // Runs before each test's launch(), so the initial Screen is MAIN.
        ApiKeyManager(context).setOnboardingDone(true)
    }

    /**
     * Searches depth-first through the view tree; the first WebView found wins, and null means
     * there is none.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** The "(oldest close → newest close)" part of the stand-in's trend text for a served series. */
    private fun servedMove(minutes: Int) = twelveDataStub.series(minutes, 30)
        .let { "(${price(it.last().close)} → ${price(it.first().close)})" }

    private fun analyse() {
        ApiKeyManager(context).saveApiKey(KEY)
        click(R.string.btn_analyze)
        waitForText(text(R.string.section_summary))
    }

    @Test
    fun timeframeButtonsSetTheCodeAndReloadTheChart() {
        val scenario = launch()
        // Each click changes the code from the previous one, so every step loads a new page whose
        // data names the new interval.
        for ((label, code) in listOf(R.string.tf_h1 to "60", R.string.tf_h4 to "240", R.string.tf_d1 to "D", R.string.tf_m15 to "15")) {
            click(label)
            compose.waitForIdle()
            scenario.onActivity { activity ->
                assertEquals(code, ViewModelProvider(activity)[MainViewModel::class.java].currentTimeframe.value)
                // Robolectric's shadow keeps the data of the last loadDataWithBaseURL call, i.e.
                // the page TradingViewWebView built.
                val page = shadowOf(findWebView(activity.window.decorView)).lastLoadDataWithBaseURL.data
                assertTrue(page, page.contains("\"symbol\": \"OANDA:XAUUSD\", \"interval\": \"$code\""))
            }
        }
    }

    @Test
    fun analysisShowsTheCardsWithValuesFromTheServedCandles() {
        launch()
        analyse()
        // One move text per fetched timeframe; together with the counts below, this shows one
        // candle request per timeframe and a single Gemini call.
        for (minutes in listOf(240, 60, 15)) waitForText(servedMove(minutes), substring = true)
        compose.onNodeWithText(text(R.string.section_bias)).assertExists()
        compose.onNodeWithText(text(R.string.section_market_structure)).assertExists()
        assertEquals(3, twelveData.requestCount)
        assertEquals(1, gemini.requestCount)
    }

    @Test
    fun failuresShowTheirErrorAndKeepThePreviousResult() {
        lateinit var viewModel: MainViewModel
        launch().onActivity { viewModel = ViewModelProvider(it)[MainViewModel::class.java] }

        // Runs one analysis and waits until loading ends; the cast yields null when no error is
        // set.
        fun errorAfterAnalysis(): UiText.StringResource? {
            viewModel.runAnalysis()
            waitUntil { !viewModel.isLoading.value }
            return viewModel.error.value as UiText.StringResource?
        }

        // No key is saved yet: error_analysis carries the message as its one argument.
        errorAfterAnalysis()!!.let {
            assertEquals(R.string.error_analysis, it.id)
            assertEquals(listOf("API Key missing"), it.args.toList())
        }

        ApiKeyManager(context).saveApiKey(KEY)
        assertNull(errorAfterAnalysis())
        val result = viewModel.analysisResult.value
        assertNotNull(result)
        geminiStatus = 429
        assertEquals(R.string.error_wait_moment, errorAfterAnalysis()!!.id)
        geminiStatus = 503
        assertEquals(R.string.error_service_overloaded, errorAfterAnalysis()!!.id)
        geminiStatus = 500
        errorAfterAnalysis()!!.let {
            assertEquals(R.string.error_server, it.id)
            assertEquals(listOf(500), it.args.toList())
        }
        // geminiStatus is still 500 here, yet the error is error_network, so the failed candle
        // fetch is what gets reported.
        twelveData.shutdown()
        assertEquals(R.string.error_network, errorAfterAnalysis()!!.id)
        // Same instance, so no failure replaced or cleared the result of the one successful run.
        assertSame(result, viewModel.analysisResult.value)
    }

    @Test
    fun frenchLocaleGetsTheAnalysisInFrench() {
        val previous = Locale.getDefault()
        // Set before launch so the whole run uses it. finally restores it, since the default
        // locale is shared with later tests in the JVM.
        Locale.setDefault(Locale.FRANCE)
        try {
            launch()
            analyse()
            waitForText("dernière clôture", substring = true)
        } finally {
            Locale.setDefault(previous)
        }
    }
}

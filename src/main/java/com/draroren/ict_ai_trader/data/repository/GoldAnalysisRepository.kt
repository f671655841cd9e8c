/*
 * Fetches recent gold (XAU/USD) candles on three timeframes and turns them into a structured
 * analysis by sending a text prompt to a Gemini model and parsing its JSON reply. The map that
 * fetchMarketData returns is the input analyzeWithGemini expects, and buildPrompt reads it by the
 * keys "H4", "H1" and "M15". Before the call, analyzeWithGemini adds the current UTC trading
 * session and the device language to the prompt. The only state kept between calls is one reused
 * Gson instance.
 */
package com.draroren.ict_ai_trader.data.repository

import com.google.gson.Gson
import com.draroren.ict_ai_trader.data.api.GeminiApiService
import com.draroren.ict_ai_trader.data.api.TwelveDataApiService
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import com.draroren.ict_ai_trader.data.model.Content
import com.draroren.ict_ai_trader.data.model.GeminiRequest
import com.draroren.ict_ai_trader.data.model.GenerationConfig
import com.draroren.ict_ai_trader.data.model.IctAnalysisResponse
import com.draroren.ict_ai_trader.data.model.OhlcData
import com.draroren.ict_ai_trader.data.model.Part
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

@Singleton
class GoldAnalysisRepository @Inject constructor(
    private val twelveDataApi: TwelveDataApiService,
    private val geminiApi: GeminiApiService,
    private val apiKeyManager: ApiKeyManager
) {
    private val gson = Gson()

    /**
     * The three requests start together inside coroutineScope, so the wait is roughly that of the
     * slowest one. If any request throws, the scope cancels the others and the exception reaches
     * the caller.
     */
    suspend fun fetchMarketData(): Map<String, List<OhlcData>> = coroutineScope {
        val h4Deferred = async { twelveDataApi.getTimeSeries("XAU/USD", "4h", 30, "YOUR_TWELVE_DATA_API_KEY") }
        val h1Deferred = async { twelveDataApi.getTimeSeries("XAU/USD", "1h", 30, "YOUR_TWELVE_DATA_API_KEY") }
        val m15Deferred = async { twelveDataApi.getTimeSeries("XAU/USD", "15min", 30, "YOUR_TWELVE_DATA_API_KEY") }

        // These keys must match the ones buildPrompt reads. A mismatched key gives an empty candle
        // block in the prompt, not an error.
        mapOf(
            "H4" to h4Deferred.await().values,
            "H1" to h1Deferred.await().values,
            "M15" to m15Deferred.await().values
        )
    }

    suspend fun analyzeWithGemini(marketData: Map<String, List<OhlcData>>): IctAnalysisResponse {
        // A missing stored key fails here, before any network call is made.
        val apiKey = apiKeyManager.getApiKey() ?: throw Exception("API Key missing")
        val session = calculateSession()
        
        val prompt = buildPrompt(marketData, session)
        val request = GeminiRequest(
            contents = listOf(Content(parts = listOf(Part(prompt)))),
            generationConfig = GenerationConfig()
        )

        val response = geminiApi.generateContent("gemini-flash-latest", apiKey, request)
        // first() throws NoSuchElementException when the reply has no candidates or no parts.
        val rawText = response.candidates.first().content.parts.first().text
        
        // Clean JSON if markdown is present
        val cleanedJson = rawText.replace("```json", "").replace("```", "").trim()
        
        // The JSON template in buildPrompt names the fields IctAnalysisResponse is parsed into.
        // Gson throws JsonSyntaxException if the cleaned text is still not valid JSON.
        return gson.fromJson(cleanedJson, IctAnalysisResponse::class.java)
    }

    private fun buildPrompt(data: Map<String, List<OhlcData>>, session: String): String {
        // Only a French device language gives French descriptions, and every other language gets
        // English. The JSON keys stay in English either way, so parsing does not depend on the
        // language.
        val lang = if (Locale.getDefault().language == "fr") "français" else "english"
        return """
            You are an expert trader using ICT (Inner Circle Trader) concepts.
            Analyze the following GOLD (XAU/USD) data and respond exclusively in JSON.
            
            Active Session: $session
            
            H4 Data (last 30 candles):
            ${formatOhlc(data["H4"])}
            
            H1 Data (last 30 candles):
            ${formatOhlc(data["H1"])}
            
            M15 Data (last 30 candles):
            ${formatOhlc(data["M15"])}
            
            Respond in the following JSON format with all text descriptions in $lang:
            {
              "summary": "Global summary of the analysis",
              "session": {"name": "Name", "isKillzone": true/false, "asiaHighLow": "range", "remark": "note"},
              "bias": {"direction": "BULLISH/BEARISH/NEUTRAL", "strength": "X/10", "justification": "..."},
              "marketStructure": {"h4Trend": "...", "h1Trend": "...", "lastBosOrChoch": "...", "level": "..."},
              "orderBlocks": [{"type": "BULLISH/BEARISH", "timeframe": "...", "top": "...", "bottom": "...", "isMitigated": false}],
              "fairValueGaps": [{"type": "...", "timeframe": "...", "high": "...", "low": "...", "isFilled": false}],
              "liquidity": {"bsl": "...", "ssl": "...", "pdh": "...", "pdl": "...", "pwh": "...", "pwl": "...", "eqh": "...", "eql": "..."},
              "premiumDiscount": {"equilibrium": "...", "swingHigh": "...", "swingLow": "...", "currentZone": "Premium/Discount"},
              "potentialSetup": {"entry": "...", "sl": "...", "tp1": "...", "tp2": "...", "rrRatio": "...", "confluences": ["..."], "description": "...", "invalidationCondition": "..."}
            }
        """.trimIndent()
    }

    private fun formatOhlc(list: List<OhlcData>?): String {
        // Each candle becomes one line in the form "T:<datetime> O:<open> H:<high> L:<low>
        // C:<close>". A null list, from a missing key, becomes an empty string.
        return list?.joinToString("\n") { "T:${it.datetime} O:${it.open} H:${it.high} L:${it.low} C:${it.close}" } ?: ""
    }

    private fun calculateSession(): String {
        // The hour is taken in UTC whatever the device time zone is. Each range includes both
        // ends, so 11:59 UTC gives hour 11 and "London", 12:00 gives "New York", and 17:00 through
        // 23:59 give "Off-session".
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return when {
            hour in 0..6 -> "Asia"
            hour in 7..11 -> "London"
            hour in 12..16 -> "New York"
            else -> "Off-session"
        }
    }
}

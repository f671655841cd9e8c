// Stand-in for Google's Gemini API (POST v1beta/models/{model}:generateContent?key=K), which
// cannot be reached here. It checks the key and a per-minute quota like the real API, greets a
// plain prompt, and answers the app's analysis prompt with JSON computed from its candle lines.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlin.math.abs
import kotlin.math.roundToInt
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Unlike the real API, replies are computed from the prompt's numbers rather than generated by a
 * model, so the same prompt always gets the same text.
 */
class GeminiStub(private val keys: Set<String>, private val requestsPerMinute: Int = 15) : Dispatcher() {
    private val gson = Gson()
    private val calls = mutableMapOf<String, MutableList<Long>>()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        if (request.method != "POST" || url == null || !PATH.matches(url.encodedPath)) {
            return error(404, "NOT_FOUND", "Requested entity was not found.")
        }
        val key = url.queryParameter("key")
            ?: return error(403, "PERMISSION_DENIED", "Method doesn't allow unregistered callers. Please use an API key.")
        if (key !in keys) return error(400, "INVALID_ARGUMENT", "API key not valid. Please pass a valid API key.")
        if (!withinQuota(key)) return error(429, "RESOURCE_EXHAUSTED", "Quota exceeded: requests per minute. Please retry later.")

        // Only text parts are read; the real API also accepts parts carrying inline data such as
        // images.
        val prompt = JsonParser.parseString(request.body.readUtf8()).asJsonObject["contents"].asJsonArray
            .flatMap { it.asJsonObject["parts"].asJsonArray }
            .joinToString("\n") { it.asJsonObject["text"].asString }
        // Any prompt without candle lines gets this fixed greeting, whatever it asks.
        val text = analysis(prompt) ?: "Hello! How can I help you today?"
        val reply = mapOf("candidates" to listOf(mapOf(
            "content" to mapOf("role" to "model", "parts" to listOf(mapOf("text" to text))),
            "finishReason" to "STOP"
        )))
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(reply))
    }

    @Synchronized
    private fun withinQuota(key: String): Boolean {
        val now = System.currentTimeMillis()
        val recent = calls.getOrPut(key) { mutableListOf() }.apply { removeAll { now - it >= 60_000 } }
        if (recent.size >= requestsPerMinute) return false
        recent += now
        return true
    }

    private fun error(code: Int, status: String, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(mapOf("error" to mapOf("code" to code, "message" to message, "status" to status))))

    private class Candle(val high: Double, val low: Double, val close: Double)

    /**
     * The prompt's template filled from its H4 / H1 / M15 candle lines (newest first), or null
     * for a prompt without candles.
     */
    private fun analysis(prompt: String): String? {
        val frames = mapOf("H4" to mutableListOf<Candle>(), "H1" to mutableListOf(), "M15" to mutableListOf())
        var current: MutableList<Candle>? = null
        for (line in prompt.lines()) {
            SECTION.find(line)?.let { current = frames[it.groupValues[1]] }
            CANDLE.find(line)?.let { m -> current?.add(Candle(m.groupValues[2].toDouble(), m.groupValues[3].toDouble(), m.groupValues[4].toDouble())) }
        }
        if (frames.values.all { it.isEmpty() }) return null
        val fr = "in français" in prompt
        fun t(en: String, french: String) = if (fr) french else en
        fun direction(c: List<Candle>) = if (c.isEmpty()) 0 else c.first().close.compareTo(c.last().close)
        fun trend(c: List<Candle>) = if (c.isEmpty()) "n/a" else
            listOf(t("Bearish", "Baissier"), t("Ranging", "Neutre"), t("Bullish", "Haussier"))[direction(c) + 1] +
                " (${price(c.last().close)} → ${price(c.first().close)})"

        val h4 = frames.getValue("H4")
        val h1 = frames.getValue("H1")
        val m15 = frames.getValue("M15")
        // Where a model would judge, this is a fixed rule: BULLISH only when both H4 and H1 closed
        // higher at their newest candle than at their oldest, e.g. H4 2300 → 2320 and H1 2310 →
        // 2318; an empty frame counts as flat and gives NEUTRAL, and then no setup.
        val bias = when {
            direction(h4) > 0 && direction(h1) > 0 -> "BULLISH"
            direction(h4) < 0 && direction(h1) < 0 -> "BEARISH"
            else -> "NEUTRAL"
        }
        val move = if (h4.isEmpty()) 0.0 else abs(h4.first().close - h4.last().close) / h4.last().close * 100
        val swingHigh = h4.maxOfOrNull { it.high } ?: 0.0
        val swingLow = h4.minOfOrNull { it.low } ?: 0.0
        val equilibrium = (swingHigh + swingLow) / 2
        val last = m15.firstOrNull()?.close ?: h1.firstOrNull()?.close ?: h4.first().close
        val zone = if (last > equilibrium) "Premium" else "Discount"
        val session = Regex("Active Session: (.+)").find(prompt)?.groupValues?.get(1)?.trim() ?: "Off-session"
        val killzone = session == "London" || session == "New York"

        val setup = if (bias == "NEUTRAL") null else {
            val bullish = bias == "BULLISH"
            val sl = if (bullish) swingLow else swingHigh
            val tp1 = if (bullish) swingHigh else swingLow
            mapOf(
                "entry" to price(last), "sl" to price(sl), "tp1" to price(tp1), "tp2" to price(tp1 + (tp1 - last)),
                "rrRatio" to "1:" + price(abs(tp1 - last) / abs(last - sl)),
                "confluences" to listOf("H4 + H1 ${bias.lowercase()}", zone),
                "description" to t("Entry at the last M15 close, stop beyond the H4 swing.", "Entrée à la dernière clôture M15, stop au-delà du swing H4."),
                "invalidationCondition" to t("A close beyond ${price(sl)}", "Une clôture au-delà de ${price(sl)}")
            )
        }
        val json = gson.toJson(mapOf(
            "summary" to t("XAU/USD: H4 ${trend(h4)}, H1 ${trend(h1)}, M15 ${trend(m15)}; last close ${price(last)} in the $zone zone during the $session session.",
                "XAU/USD : H4 ${trend(h4)}, H1 ${trend(h1)}, M15 ${trend(m15)} ; dernière clôture ${price(last)} en zone $zone pendant la session $session."),
            "session" to mapOf("name" to session, "isKillzone" to killzone, "asiaHighLow" to "${price(swingLow)} - ${price(swingHigh)}",
                "remark" to if (killzone) "Killzone" else t("Outside the killzones", "Hors killzone")),
            "bias" to mapOf("direction" to bias, "strength" to "${(move * 4).roundToInt().coerceIn(1, 10)}/10",
                "justification" to t("H4 moved ${price(move)}% over ${h4.size} candles.", "Le H4 a varié de ${price(move)} % sur ${h4.size} bougies.")),
            "marketStructure" to mapOf("h4Trend" to trend(h4), "h1Trend" to trend(h1),
                "lastBosOrChoch" to if (direction(h4) == direction(h1)) t("BOS with H4 on H1", "BOS dans le sens du H4 sur H1")
                    else t("CHoCH on H1 against H4", "CHoCH sur H1 contre le H4"),
                "level" to "${price(equilibrium)} (${t("equilibrium", "équilibre")})"),
            "orderBlocks" to emptyList<Any>(),
            "fairValueGaps" to emptyList<Any>(),
            "liquidity" to mapOf("bsl" to price(swingHigh), "ssl" to price(swingLow), "pdh" to price(swingHigh), "pdl" to price(swingLow),
                "pwh" to price(swingHigh), "pwl" to price(swingLow), "eqh" to price(swingHigh), "eql" to price(swingLow)),
            "premiumDiscount" to mapOf("equilibrium" to price(equilibrium), "swingHigh" to price(swingHigh), "swingLow" to price(swingLow), "currentZone" to zone),
            "potentialSetup" to setup
        ))
        return "```json\n$json\n```"
    }

    private companion object {
        val PATH = Regex("/v1beta/models/[^/]+:generateContent")
        val SECTION = Regex("""\b(H4|H1|M15) Data""")
        val CANDLE = Regex("""T:(.+?) O:\S+ H:(\S+) L:(\S+) C:(\S+)""")
    }
}

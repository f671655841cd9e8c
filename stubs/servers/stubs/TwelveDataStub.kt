// Stand-in for the Twelve Data API (GET time_series), which cannot be reached here. It serves
// XAU/USD candles for 15min, 1h and 4h, computed from a seeded random walk of 15-minute prices
// that ends at the current UTC quarter-hour, in the real API's JSON shapes.
package stubs

import com.google.gson.Gson
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class TwelveDataStub(private val seed: Int = 7, private val clock: Clock = Clock.systemUTC()) : Dispatcher() {

    class Candle(val datetime: String, val open: Double, val high: Double, val low: Double, val close: Double)

    /**
     * Unlike the real API, no apikey is checked, and only XAU/USD in three intervals is served.
     */
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        if (url == null || url.encodedPath != "/time_series") return MockResponse().setResponseCode(404)
        val symbol = url.queryParameter("symbol")
        val interval = url.queryParameter("interval")
        val minutes = INTERVALS[interval]
        val body = when {
            symbol != SYMBOL -> error("**symbol** not found: $symbol. Please specify it correctly.")
            minutes == null -> error("**interval** is not valid: $interval. Supported: ${INTERVALS.keys.joinToString()}.")
            else -> mapOf(
                "meta" to mapOf("symbol" to SYMBOL, "interval" to interval, "currency_base" to "Gold Spot",
                    "currency_quote" to "US Dollar", "exchange_timezone" to "UTC", "type" to "Physical Currency"),
                "values" to series(minutes, url.queryParameter("outputsize")?.toIntOrNull() ?: 30).map {
                    mapOf("datetime" to it.datetime, "open" to price(it.open), "high" to price(it.high),
                        "low" to price(it.low), "close" to price(it.close))
                },
                "status" to "ok"
            )
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))
    }

    /**
     * The last [size] candles of [minutes] each, newest first as the API lists them; the newest
     * is the one still open.
     */
    fun series(minutes: Int, size: Int): List<Candle> {
        val end = clock.instant().epochSecond / 900 * 900 + 900
        // One walk from a UTC midnight, a boundary of every interval, so all intervals see one market.
        val start = (end / 86_400 - HISTORY_DAYS) * 86_400
        val random = Random(seed + start / 86_400)
        var close = 2300.0 + random.nextDouble(-100.0, 100.0)
        val quarters = List(((end - start) / 900).toInt()) { i ->
            val open = close
            close = open + random.nextDouble(-3.0, 3.1)
            Candle(FORMAT.format(Instant.ofEpochSecond(start + i * 900L)), open,
                maxOf(open, close) + random.nextDouble(0.0, 1.5), minOf(open, close) - random.nextDouble(0.0, 1.5), close)
        }
        // History starts 30 days before the current UTC day, so a large outputsize yields at most
        // 2880 to 2975 quarter-hours, 720 to 744 hours or 180 to 186 four-hour candles, where the
        // real API reaches much further back.
        return quarters.chunked(minutes / 15).takeLast(size).map { group ->
            Candle(group.first().datetime, group.first().open, group.maxOf { it.high }, group.minOf { it.low }, group.last().close)
        }.reversed()
    }

    private fun error(message: String) = mapOf("code" to 400, "message" to message, "status" to "error")

    companion object {
        const val SYMBOL = "XAU/USD"
        private const val HISTORY_DAYS = 30
        val INTERVALS = mapOf("15min" to 15, "1h" to 60, "4h" to 240)
        private val FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
    }
}

package com.draroren.ict_ai_trader.ui.components

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The gold (XAU/USD) chart widget; `symbol` is the interval code ("15", "60", "240", "D"), and the
 * page is loaded again only when it changes.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TradingViewWebView(symbol: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> WebView(context).apply { settings.javaScriptEnabled = true } },
        modifier = modifier,
        update = { webView ->
            if (webView.tag != symbol) {
                webView.tag = symbol
                webView.loadDataWithBaseURL("https://www.tradingview.com", chartHtml(symbol), "text/html", "utf-8", null)
            }
        }
    )
}

private fun chartHtml(interval: String) = """
    <html><body style="margin:0;background:#0A0A0A">
    <div id="chart" style="height:100%"></div>
    <script src="https://s3.tradingview.com/tv.js"></script>
    <script>new TradingView.widget({"autosize": true, "symbol": "OANDA:XAUUSD", "interval": "$interval",
      "timezone": "Etc/UTC", "theme": "dark", "style": "1", "hide_side_toolbar": true, "container_id": "chart"});</script>
    </body></html>
""".trimIndent()

/*
 * Shows a chart widget in a WebView built from an inline HTML page. The factory creates the
 * WebView once, with JavaScript on. update runs on every recomposition, rebuilds the page and
 * compares it with the one stored in the view's tag. Because any change of symbol or interval
 * changes the page string, only such a change triggers a load.
 */
package com.draroren.ict_ai_trader.ui.components

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The chart widget for `symbol` at `interval` (a timeframe code: "15", "60", "240", "D"); the page
 * is loaded again only when one of them changes.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TradingViewWebView(symbol: String, interval: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> WebView(context).apply { settings.javaScriptEnabled = true } },
        modifier = modifier,
        update = { webView ->
            val page = chartHtml(symbol, interval)
            if (webView.tag != page) {
                webView.tag = page
                // The base URL gives the page an https origin instead of an empty one.
                webView.loadDataWithBaseURL("https://www.tradingview.com", page, "text/html", "utf-8", null)
            }
        }
    )
}

/**
 * Symbol and interval are spliced into the widget's JSON object; trimIndent strips the shared
 * leading spaces.
 */
private fun chartHtml(symbol: String, interval: String) = """
    <html><body style="margin:0;background:#0A0A0A">
    <div id="chart" style="height:100%"></div>
    <script src="https://s3.tradingview.com/tv.js"></script>
    <script>new TradingView.widget({"autosize": true, "symbol": "$symbol", "interval": "$interval",
      "timezone": "Etc/UTC", "theme": "dark", "style": "1", "hide_side_toolbar": true, "container_id": "chart"});</script>
    </body></html>
""".trimIndent()

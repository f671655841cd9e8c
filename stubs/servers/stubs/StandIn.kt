// Starts a stand-in server on 127.0.0.1 and points the app's base-URL setting at it (see AppModule).
package stubs

import java.net.InetAddress
import java.util.Locale
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer

fun startStandIn(dispatcher: Dispatcher, baseUrlProperty: String): MockWebServer =
    MockWebServer().apply {
        this.dispatcher = dispatcher
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(baseUrlProperty, url("/").toString())
    }

/** Prices and ratios as both APIs write them: two decimals with a dot, whatever the locale. */
fun price(value: Double): String = String.format(Locale.ROOT, "%.2f", value)

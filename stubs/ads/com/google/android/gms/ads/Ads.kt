// Stand-in for the Google Mobile Ads SDK, which is not served here: just the classes AdManager
// calls, compiled with the app. Nothing is fetched or shown.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String, val domain: String)

/**
 * The SDK class also reports shows, failures and clicks.
 */
abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

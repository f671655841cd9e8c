/*
 * Keeps one process-wide interstitial slot. loadInterstitial fills it when a load succeeds and
 * empties it when a load fails. showInterstitial consumes what is in it.
 */
package com.draroren.ict_ai_trader.util

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Holds at most one loaded interstitial. Showing it runs the callback once it is closed; without
 * one, the callback runs at once.
 */
object AdManager {
    // The ads SDK's published test unit for interstitials.
    private const val INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"

    private var interstitialAd: InterstitialAd? = null

    fun loadInterstitial(context: Context) {
        InterstitialAd.load(context, INTERSTITIAL_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
        })
    }

    fun showInterstitial(activity: Activity, onDismissed: () -> Unit) {
        // return onDismissed() both runs the callback and leaves, so callers go on the same way
        // whether or not an ad was shown.
        val ad = interstitialAd ?: return onDismissed()
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Cleared before the callback, since a shown ad is not reused; the following load
                // refills the slot for a later call.
                interstitialAd = null
                onDismissed()
                loadInterstitial(activity)
            }
        }
        ad.show(activity)
    }
}

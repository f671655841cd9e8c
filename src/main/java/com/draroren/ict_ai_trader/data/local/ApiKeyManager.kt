/*
 * Wraps one private SharedPreferences file with a getter and setter for each of two keys. Every
 * instance that opens "ict_ai_trader" shares the same data, which is why tests can build their own
 * ApiKeyManager and the app sees their changes.
 */
package com.draroren.ict_ai_trader.data.local

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the Gemini key and the onboarding flag in SharedPreferences, so both outlive a restart.
 */
@Singleton
class ApiKeyManager @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("ict_ai_trader", Context.MODE_PRIVATE)

    fun getApiKey(): String? = prefs.getString(KEY_API, null)

    /**
     * apply() updates memory at once and writes to disk in the background, so a getApiKey right
     * after sees the new value.
     */
    fun saveApiKey(key: String) {
        prefs.edit().putString(KEY_API, key).apply()
    }

    fun isOnboardingDone(): Boolean = prefs.getBoolean(KEY_ONBOARDING_DONE, false)

    fun setOnboardingDone(done: Boolean) {
        prefs.edit().putBoolean(KEY_ONBOARDING_DONE, done).apply()
    }

    private companion object {
        const val KEY_API = "gemini_api_key"
        const val KEY_ONBOARDING_DONE = "onboarding_done"
    }
}

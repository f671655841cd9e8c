/*
 * Gives the settings screen the current key, read from preferences on each access, with "" when
 * none is saved, and empties the cache directory.
 */
package com.draroren.ict_ai_trader.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import com.draroren.ict_ai_trader.data.local.ApiKeyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val apiKeyManager: ApiKeyManager,
    @ApplicationContext private val context: Context
) : ViewModel() {

    val apiKey: String
        get() = apiKeyManager.getApiKey().orEmpty()

    /**
     * Empties the app's cache directory and keeps the directory itself.
     */
    fun clearCache() {
        // listFiles returns null when the directory can't be listed, and then nothing is deleted.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/*
 * Marks the application for Hilt; Hilt_ICTApplication builds its graph and injects it.
 */
package com.draroren.ict_ai_trader

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ICTApplication : Hilt_ICTApplication()

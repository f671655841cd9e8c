/*
 * Holds equilibrium, swing bounds and current zone, each as plain text.
 */
package com.draroren.ict_ai_trader.data.model

data class PremiumDiscountInfo(
    val equilibrium: String,
    val swingHigh: String,
    val swingLow: String,
    val currentZone: String
)

/*
 * Holds eight price levels, each stored as text, with value-based equality.
 */
package com.draroren.ict_ai_trader.data.model

data class LiquidityLevels(
    val bsl: String,
    val ssl: String,
    val pdh: String,
    val pdl: String,
    val pwh: String,
    val pwl: String,
    val eqh: String,
    val eql: String
)

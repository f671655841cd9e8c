/*
 * Bundles h4Trend, h1Trend, lastBosOrChoch and level, all held as plain strings.
 */
package com.draroren.ict_ai_trader.data.model

data class MarketStructure(
    val h4Trend: String,
    val h1Trend: String,
    val lastBosOrChoch: String,
    val level: String
)

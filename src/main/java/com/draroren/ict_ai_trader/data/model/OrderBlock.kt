/*
 * Stores one order block's bounds as text plus a mitigation flag.
 */
package com.draroren.ict_ai_trader.data.model

data class OrderBlock(
    val type: String,
    val timeframe: String,
    val top: String,
    val bottom: String,
    val isMitigated: Boolean
)

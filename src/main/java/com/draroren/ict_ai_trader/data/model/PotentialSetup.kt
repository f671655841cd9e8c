/*
 * Bundles entry, sl, tp1, tp2 and rrRatio as text, plus confluence list and descriptions.
 */
package com.draroren.ict_ai_trader.data.model

data class PotentialSetup(
    val entry: String,
    val sl: String,
    val tp1: String,
    val tp2: String,
    val rrRatio: String,
    val confluences: List<String>,
    val description: String,
    val invalidationCondition: String
)

/*
 * Shapes for the analysis JSON the model returns, filled by Gson from the reply text; only
 * potentialSetup is declared nullable.
 */
package com.draroren.ict_ai_trader.data.model

/**
 * The JSON reply that GoldAnalysisRepository's prompt asks for; each field is a key of its template.
 */
data class IctAnalysisResponse(
    val summary: String,
    val session: SessionInfo,
    val bias: Bias,
    val marketStructure: MarketStructure,
    val orderBlocks: List<OrderBlock>,
    val fairValueGaps: List<FairValueGap>,
    val liquidity: LiquidityLevels,
    val premiumDiscount: PremiumDiscountInfo,
    val potentialSetup: PotentialSetup?
)

data class SessionInfo(
    val name: String,
    val isKillzone: Boolean,
    val asiaHighLow: String,
    val remark: String
)

data class Bias(
    val direction: String,
    val strength: String,
    val justification: String
)

/**
 * high and low are strings, so levels stay exactly as the reply wrote them and nothing here parses
 * prices.
 */
data class FairValueGap(
    val type: String,
    val timeframe: String,
    val high: String,
    val low: String,
    val isFilled: Boolean
)

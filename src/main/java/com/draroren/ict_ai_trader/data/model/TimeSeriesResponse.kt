package com.draroren.ict_ai_trader.data.model

/**
 * Twelve Data lists the candles newest first.
 */
data class TimeSeriesResponse(val values: List<OhlcData>)

/*
 * Holds one candle's time and prices as strings mapped from JSON by Gson.
 */
package com.draroren.ict_ai_trader.data.model

import com.google.gson.annotations.SerializedName

data class OhlcData(
    @SerializedName("datetime") val datetime: String,
    @SerializedName("open") val open: String,
    @SerializedName("high") val high: String,
    @SerializedName("low") val low: String,
    @SerializedName("close") val close: String
)

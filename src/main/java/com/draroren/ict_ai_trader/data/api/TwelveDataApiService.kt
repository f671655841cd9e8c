/*
 * Fetches candles from Twelve Data's time_series endpoint; all four arguments become query
 * parameters, and a non-2xx reply throws HttpException from the suspend call.
 */
package com.draroren.ict_ai_trader.data.api

import com.draroren.ict_ai_trader.data.model.TimeSeriesResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TwelveDataApiService {
    @GET("time_series")
    suspend fun getTimeSeries(
        @Query("symbol") symbol: String,
        @Query("interval") interval: String,
        @Query("outputsize") outputsize: Int,
        @Query("apikey") apikey: String
    ): TimeSeriesResponse
}

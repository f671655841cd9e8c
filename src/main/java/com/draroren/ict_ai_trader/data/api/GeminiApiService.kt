/*
 * Calls Gemini's generateContent through Retrofit. model fills the path, e.g. "m" gives
 * v1beta/models/m:generateContent, and the key is sent as ?key=. A non-2xx status raises
 * Retrofit's HttpException from the suspend call.
 */
package com.draroren.ict_ai_trader.data.api

import com.draroren.ict_ai_trader.data.model.GeminiRequest
import com.draroren.ict_ai_trader.data.model.GeminiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeminiApiService {
    @POST("v1beta/models/{model}:generateContent")
    suspend fun generateContent(
        @Path("model") model: String,
        @Query("key") apiKey: String,
        @Body request: GeminiRequest
    ): GeminiResponse
}

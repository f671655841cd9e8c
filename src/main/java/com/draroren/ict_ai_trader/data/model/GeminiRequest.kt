/*
 * Request body for generateContent; Gson leaves null fields out, so an unset generationConfig or
 * role is absent from the JSON.
 */
package com.draroren.ict_ai_trader.data.model

data class GeminiRequest(
    val contents: List<Content>,
    val generationConfig: GenerationConfig? = null
)

/**
 * Used both ways: a request's turn, and a reply candidate's content.
 */
data class Content(
    val parts: List<Part>,
    val role: String? = null
)

data class Part(val text: String)

data class GenerationConfig(val temperature: Double = 0.2)

/*
 * The reply text sits at candidates[i].content.parts[j].text.
 */
package com.draroren.ict_ai_trader.data.model

data class GeminiResponse(val candidates: List<Candidate>)

data class Candidate(val content: Content)

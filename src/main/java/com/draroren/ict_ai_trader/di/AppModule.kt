/*
 * Provides one shared OkHttpClient and a Retrofit service for each API, each a singleton in the
 * application graph. A base URL is read when its provider first runs. A system property set before
 * the app first needs that service therefore decides which server it talks to.
 */
package com.draroren.ict_ai_trader.di

import com.draroren.ict_ai_trader.data.api.GeminiApiService
import com.draroren.ict_ai_trader.data.api.TwelveDataApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each base URL is read from a system property that defaults to the real host, so runs and tests
 * can point the app at servers on this machine.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    @Singleton
    fun provideGeminiApi(okHttpClient: OkHttpClient): GeminiApiService =
        retrofit(System.getProperty("gemini.base.url", "https://generativelanguage.googleapis.com/"), okHttpClient)
            .create(GeminiApiService::class.java)

    @Provides
    @Singleton
    fun provideTwelveDataApi(okHttpClient: OkHttpClient): TwelveDataApiService =
        retrofit(System.getProperty("twelvedata.base.url", "https://api.twelvedata.com/"), okHttpClient)
            .create(TwelveDataApiService::class.java)

    /**
     * Retrofit needs the base URL to end in "/". Endpoint paths such as "time_series" resolve
     * against it, and Gson converts bodies both ways.
     */
    private fun retrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

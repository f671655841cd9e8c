/*
 * Builds the main Compose screen, which shows a fixed XAUUSD chart, a row of timeframe buttons, an
 * analyze button and the latest analysis. MainScreen reads the result, loading flag, timeframe and
 * error from MainViewModel as state, so any change the view model emits redraws the affected
 * parts. Choosing a timeframe calls setTimeframe, and the new value feeds back into both the chart
 * interval and the button highlighting. The analyze button hands runAnalysis to
 * AdManager.showInterstitial as its callback. The interstitial is loaded once when the screen
 * opens, before the button can use it. AnalysisResults then renders whatever response the view
 * model holds.
 */
package com.draroren.ict_ai_trader.ui.main

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.draroren.ict_ai_trader.R
import com.draroren.ict_ai_trader.data.model.IctAnalysisResponse
import com.draroren.ict_ai_trader.ui.components.ICTAnalysisCard
import com.draroren.ict_ai_trader.ui.components.InfoRow
import com.draroren.ict_ai_trader.ui.components.TradingViewWebView
import com.draroren.ict_ai_trader.util.AdManager

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(viewModel: MainViewModel, onSettingsClick: () -> Unit) {
    // collectAsState turns each view model flow into Compose state, so a new emission recomposes
    // only the parts that read that value.
    val analysis by viewModel.analysisResult.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val timeframe by viewModel.currentTimeframe.collectAsState()
    val error by viewModel.error.collectAsState()
    val scrollState = rememberScrollState()
    // The same context loads the interstitial and, cast to an Activity, shows it from the analyze
    // button.
    val context = LocalContext.current

    // Preload Interstitial
    LaunchedEffect(Unit) {
        // With Unit as the key, the load runs once when MainScreen enters composition and is not
        // repeated when state changes cause recomposition.
        AdManager.loadInterstitial(context)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name), fontWeight = FontWeight.Bold) },
                actions = {
                    IconButton(onClick = onSettingsClick) {
                        Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.cd_settings), tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF0A0A0A)
                )
            )
        },
        containerColor = Color(0xFF0A0A0A)
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The symbol is fixed, and only the interval follows the selected timeframe, so
            // switching timeframe reloads the same instrument at a new interval.
            TradingViewWebView(
                symbol = "OANDA:XAUUSD",
                interval = timeframe,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The first value of each pair goes to setTimeframe and is compared with the
                // current timeframe; the second is only the visible label. For example, tapping
                // the H1 button sends "60", and once timeframe equals "60" that button turns gold.
                val timeframes = listOf(
                    "15" to stringResource(R.string.tf_m15),
                    "60" to stringResource(R.string.tf_h1),
                    "240" to stringResource(R.string.tf_h4),
                    "D" to stringResource(R.string.tf_d1)
                )

                timeframes.forEach { (tf, label) ->
                    Button(
                        onClick = { viewModel.setTimeframe(tf) },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (timeframe == tf) Color(0xFFFFD700) else Color.DarkGray
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp)
                    ) {
                        // The selected button uses black text on its gold background, while the
                        // others use white text on dark gray.
                        Text(text = label, color = if (timeframe == tf) Color.Black else Color.White)
                    }
                }
            }

            // The analysis is not started directly here; runAnalysis is passed as the callback to
            // showInterstitial.
            Button(
                onClick = { 
                    AdManager.showInterstitial(context as Activity) { 
                        viewModel.runAnalysis() 
                    } 
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = !isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD700))
            ) {
                // While isLoading is true, the button is disabled and shows a spinner in place of
                // its label, so a second tap cannot start another run.
                if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.Black, strokeWidth = 2.dp)
                else Text(stringResource(R.string.btn_analyze), color = Color.Black, fontWeight = FontWeight.Bold)
            }

            // The error line appears only while error is non-null, using the text its asString()
            // returns; it can show alongside an earlier analysis result.
            error?.let { uiError ->
                Text(text = uiError.asString(), modifier = Modifier.padding(16.dp), color = Color.Red)
            }

            // No result section is drawn until the view model holds a non-null response.
            analysis?.let { result ->
                AnalysisResults(result)
            }
        }
    }
}

/**
 * Lays out the response as a column of cards: summary, bias, market structure, and an optional
 * trade setup.
 */
@Composable
fun AnalysisResults(result: IctAnalysisResponse) {
    Column(modifier = Modifier.padding(16.dp)) {
        ICTAnalysisCard(title = stringResource(R.string.section_summary)) {
            Text(result.summary, color = Color.White)
        }
        
        // Matching is exact and case-sensitive, so any other direction string falls back to gray;
        // for example, "Bullish" gets gray rather than green.
        val biasColor = when(result.bias.direction) {
            "BULLISH" -> Color(0xFF00C851)
            "BEARISH" -> Color(0xFFFF4444)
            else -> Color.Gray
        }
        
        ICTAnalysisCard(title = stringResource(R.string.section_bias)) {
            InfoRow(stringResource(R.string.label_direction), result.bias.direction, color = biasColor)
            InfoRow(stringResource(R.string.label_strength), result.bias.strength)
            // The justification text sits under the direction and strength rows, in smaller
            // light-gray type.
            Text(result.bias.justification, modifier = Modifier.padding(top = 4.dp), color = Color.LightGray, fontSize = 13.sp)
        }

        ICTAnalysisCard(title = stringResource(R.string.section_market_structure)) {
            InfoRow(stringResource(R.string.label_h4_trend), result.marketStructure.h4Trend)
            InfoRow(stringResource(R.string.label_h1_trend), result.marketStructure.h1Trend)
            InfoRow(stringResource(R.string.label_last_bos), result.marketStructure.lastBosOrChoch)
            InfoRow(stringResource(R.string.label_level), result.marketStructure.level)
        }

        // The setup card is skipped entirely when potentialSetup is null, so a response with no
        // setup shows only the first three cards.
        result.potentialSetup?.let { setup ->
            ICTAnalysisCard(title = stringResource(R.string.section_setup)) {
                InfoRow(stringResource(R.string.label_entry), setup.entry, color = Color(0xFFFFD700))
                InfoRow(stringResource(R.string.label_sl), setup.sl, color = Color.Red)
                InfoRow(stringResource(R.string.label_tp1), setup.tp1, color = Color.Green)
                InfoRow(stringResource(R.string.label_rr), setup.rrRatio)
            }
        }
        
        // The trailing spacer leaves empty room below the last card at the end of the scroll.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

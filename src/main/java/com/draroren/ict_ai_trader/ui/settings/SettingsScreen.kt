/*
 * Shows the saved key, masked or in full, a button back to onboarding to replace it, a cache-clear
 * button and the app version. Navigation stays with the caller: the arrow and the system back both
 * call onBack, and Modify calls onModifyKey, which MainActivity uses to reopen onboarding. The key
 * is read from the view model on each recomposition, not observed. A change made elsewhere shows
 * only when this screen recomposes.
 */
package com.draroren.ict_ai_trader.ui.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.draroren.ict_ai_trader.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(viewModel: SettingsViewModel, onBack: () -> Unit, onModifyKey: () -> Unit) {
    val context = LocalContext.current
    // Looked up once per entry into the composition; versionName can be null, and orEmpty turns
    // that into an empty version label.
    val versionName = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    // The key stays masked until the user asks to see it.
    var revealed by remember { mutableStateOf(false) }
    val apiKey = viewModel.apiKey

    // Without this the system back would finish the activity instead of returning to the main
    // screen.
    BackHandler(onBack = onBack)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back), tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF0A0A0A))
            )
        },
        containerColor = Color(0xFF0A0A0A)
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp)) {
            Text(stringResource(R.string.label_api_key), color = Color.LightGray)
            // One dot per character, e.g. a 14-character key shows 14 dots, so the length stays
            // visible while masked; no saved key gives an empty line.
            Text(if (revealed) apiKey else "•".repeat(apiKey.length), color = Color.White, fontWeight = FontWeight.Bold)
            // Toggling recomposes the screen, which also reads apiKey again.
            TextButton(onClick = { revealed = !revealed }) {
                Text(stringResource(if (revealed) R.string.btn_hide else R.string.btn_reveal), color = Color(0xFFFFD700))
            }
            Button(
                onClick = onModifyKey,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD700))
            ) { Text(stringResource(R.string.btn_modify), color = Color.Black) }
            Button(
                onClick = { viewModel.clearCache() },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.DarkGray)
            ) { Text(stringResource(R.string.btn_clear_cache), color = Color.White) }
            Text(
                stringResource(R.string.label_version, versionName),
                modifier = Modifier.padding(top = 24.dp),
                color = Color.Gray
            )
        }
    }
}

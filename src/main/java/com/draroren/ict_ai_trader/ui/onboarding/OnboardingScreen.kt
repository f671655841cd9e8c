/*
 * Drives a four-step onboarding flow in Compose: a welcome screen, an info screen that can open an
 * external web page, a key entry form and a success screen. OnboardingScreen reads step, loading
 * and error state from the view model and picks which step composable to show. The step
 * composables share no state and only report clicks back through lambdas. Steps 1 and 2 advance by
 * calling nextStep, step 3 hands the typed key to validateApiKey, and step 4 calls
 * finishOnboarding and then the caller's onFinish.
 */
package com.draroren.ict_ai_trader.ui.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.draroren.ict_ai_trader.R
import com.draroren.ict_ai_trader.util.UiText

@Composable
fun OnboardingScreen(
    viewModel: OnboardingViewModel,
    onFinish: () -> Unit
) {
    // Each collected value triggers recomposition when the view model emits, so the shown step,
    // the spinner and the error text follow its state without local copies.
    val step by viewModel.currentStep.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    // The context is captured here because the step 2 click lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // Centers the whole flow. The bar's fraction is step / 4, so step 1 fills a quarter of the
    // width and step 4 fills all of it.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progression de l'étape
        LinearProgressIndicator(
            progress = step / 4f,
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            color = Color(0xFFFFD700) // Or
        )

        // Animates between steps keyed on the step number. A step value outside 1 to 4 matches no
        // branch and leaves the area empty.
        AnimatedContent(targetState = step, label = "step") { targetStep ->
            when (targetStep) {
                1 -> WelcomeStep { viewModel.nextStep() }
                // The key button starts an ACTION_VIEW intent for a web page and does not change
                // the step. The user returns and taps the text button to reach step 3.
                2 -> ApiInfoStep(
                    onGetApiKey = { 
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/apikey"))
                        context.startActivity(intent)
                    },
                    onHasKey = { viewModel.nextStep() }
                )
                // Loading and error state come from the view model, so the form only reports the
                // key. Whether the flow moves on to step 4 is decided inside validateApiKey.
                3 -> ApiKeyInputStep(
                    isLoading = isLoading,
                    errorMessage = errorMessage,
                    onValidate = { viewModel.validateApiKey(it) }
                )
                // finishOnboarding runs on the view model before the caller's onFinish, so the
                // view model records completion before the host reacts.
                4 -> SuccessStep(onLaunch = {
                    viewModel.finishOnboarding()
                    onFinish()
                })
            }
        }
    }
}

@Composable
fun WelcomeStep(onNext: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("🏆", fontSize = 80.sp)
        Text(
            text = stringResource(R.string.welcome_title), 
            fontSize = 28.sp, 
            color = Color(0xFFFFD700),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.welcome_desc),
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center
        )
        Button(
            onClick = onNext,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD700))
        ) { Text(stringResource(R.string.btn_start)) }
    }
}

@Composable
fun ApiInfoStep(onGetApiKey: () -> Unit, onHasKey: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("🔑", fontSize = 60.sp)
        Text(
            text = stringResource(R.string.api_info_title), 
            fontSize = 20.sp, 
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.api_info_desc),
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center
        )
        Button(onClick = onGetApiKey) { Text(stringResource(R.string.btn_get_key)) }
        TextButton(onClick = onHasKey) { Text(stringResource(R.string.btn_has_key)) }
    }
}

@Composable
fun ApiKeyInputStep(isLoading: Boolean, errorMessage: UiText?, onValidate: (String) -> Unit) {
    // The typed key lives only in this composable's remembered state and is not stored in the view
    // model. Once the step leaves composition, the key is dropped.
    var key by remember { mutableStateOf("") }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.api_input_title), 
            fontSize = 20.sp, 
            fontWeight = FontWeight.Bold
        )
        TextField(
            value = key,
            onValueChange = { key = it },
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            placeholder = { Text(stringResource(R.string.api_input_placeholder)) }
        )
        
        // The error line appears only while the view model holds a non-null message and takes no
        // space otherwise.
        if (errorMessage != null) {
            Text(
                text = errorMessage.asString(), 
                color = Color.Red, 
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        // Disabled while a check is running, which blocks repeat submissions. It is also disabled
        // while the key is empty or only whitespace, for example "   ". The untrimmed key is what
        // gets passed on.
        Button(
            onClick = { onValidate(key) },
            enabled = !isLoading && key.isNotBlank(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD700))
        ) {
            // During loading the spinner replaces the label inside the same button, so the button
            // stays in place.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.Black)
            } else {
                Text(stringResource(R.string.btn_validate_key), color = Color.Black)
            }
        }
    }
}

@Composable
fun SuccessStep(onLaunch: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("✅", fontSize = 80.sp)
        Text(
            text = stringResource(R.string.success_title), 
            fontSize = 20.sp, 
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.success_desc), 
            modifier = Modifier.padding(vertical = 16.dp)
        )
        Button(
            onClick = onLaunch,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD700))
        ) { Text(stringResource(R.string.btn_launch)) }
    }
}

package app.onboarding.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The onboarding step for signing in. The sign-in itself is the identity service's; once its
 * profile reports a signed-in user, OnboardingActionProcessor completes the onboarding. "Not now"
 * leads on without signing in ([onNext]).
 */
@Composable
fun LoginView(onNext: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Sign In")
        TextButton(onClick = onNext) { Text("Not now") }
    }
}

/*
 * Draws the notification step of onboarding: a full-screen column that centers an enable button
 * above a skip text button. Each button passes its click straight to the caller's callback, and
 * the view keeps no state of its own.
 */
package app.onboarding.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun NotificationsView(onNext: () -> Unit, onSkip: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(onClick = onNext) { Text("Enable Notifications") }
        // Skipping uses TextButton, which has less visual weight than the filled enable Button.
        TextButton(onClick = onSkip) { Text("Skip") }
    }
}

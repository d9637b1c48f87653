/*
 * Shows a message in a Material snackbar with an optional button built from a ToastAction, then
 * calls onDismiss after ToastDurationMillis. The timer is keyed on the message alone, and the
 * callback is read through updated state, so passing a new onDismiss never restarts the timer.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A short message at the foot of a screen, with an optional [action] button. It dismisses itself
 * ([onDismiss]) after a few seconds.
 */
@Composable
fun Toast(message: String, action: ToastAction?, onDismiss: () -> Unit) {
    // Keeps the latest onDismiss, so the running timer calls the callback from the most recent
    // composition rather than the one it started with.
    val dismiss by rememberUpdatedState(onDismiss)
    // Restarted for each new message, so a message that replaces another is shown for the full time.
    LaunchedEffect(message) {
        // If the toast leaves the composition first, this wait is cancelled and dismiss is not
        // called.
        delay(ToastDurationMillis)
        dismiss()
    }
    Snackbar(
        modifier = Modifier
            .testTag("toast")
            .padding(16.dp),
        action = action?.let { toastAction ->
            {
                TextButton(
                    onClick = toastAction.onClick,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Without an icon, neither the icon nor its spacer is drawn, and the text
                        // stands alone.
                        toastAction.icon?.let { icon ->
                            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(18.dp))
                            Spacer(Modifier.width(8.dp))
                        }
                        Text(toastAction.text, color = SnackbarDefaults.actionColor)
                    }
                }
            }
        },
    ) {
        Text(message)
    }
}

/**
 * Four seconds.
 */
private const val ToastDurationMillis = 4_000L

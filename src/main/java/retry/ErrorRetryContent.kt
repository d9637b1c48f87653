/*
 * Shows a failed load as a message above a retry button, both centred in all the space the parent
 * gives. What reloading means is left wholly to the caller's onRetryClick.
 */
package retry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * The error message of content that failed to load, with a button that calls [onRetryClick].
 */
@Composable
fun ErrorRetryContent(onRetryClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.load_error_message))
        // The 16 dp top padding sits outside the button and spaces it below the message. The click
        // goes straight to the callback, and no state is kept here.
        Button(onClick = onRetryClick, modifier = Modifier.padding(top = 16.dp)) {
            Text(stringResource(R.string.retry))
        }
    }
}

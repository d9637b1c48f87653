/*
 * Holds the notification-step button labels as stored composable lambdas with a RowScope receiver,
 * which matches the content slot of Material3 buttons, so each lambda is created once.
 */
package app.onboarding.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object NotificationButtonsSingletons {
    internal val enableButtonLambda: @Composable RowScope.() -> Unit =
                {
                    Text("Enable Notifications")
                }

    internal val skipButtonLambda: @Composable RowScope.() -> Unit =
                {
                    Text("Skip")
                }

} // end NotificationButtonsSingletons

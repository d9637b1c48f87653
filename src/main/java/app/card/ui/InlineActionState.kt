/*
 * Groups the root view, action button and circular progress indicator that the inline-action
 * binding and loading helpers update together.
 */
package app.card.ui

import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

data class InlineActionState(
    val root: View,
    val inlineButton: MaterialButton,
    val inlineProgressIndicator: CircularProgressIndicator
)

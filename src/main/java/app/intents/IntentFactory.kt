package app.intents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds the intent that starts one of the app's activities with the given extras.
 */
object IntentFactory {

    fun create(context: Context, destination: Class<out Activity>, extras: Bundle?): Intent =
        Intent(context, destination).apply {
            extras?.let { putExtras(it) }
        }
}

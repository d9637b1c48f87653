package app.zalratia

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Builds the intent that starts a layout screen: the layout's identifier and the screen's title
 * go in as extras that [ArgumentsParser] reads back.
 */
object IntentFactory {

    fun create(
        context: Context,
        activity: Class<out Activity>,
        argument: ArgumentsHolder,
        name: String?,
    ): Intent = create(context, activity.name, argument, name)

    /**
     * The screen is named by its class name, as the manifest names it, so a screen whose class the
     * build leaves out can still be asked for.
     */
    fun create(
        context: Context,
        activityClassName: String,
        argument: ArgumentsHolder,
        name: String?,
    ): Intent = Intent().setClassName(context, activityClassName).apply {
        putExtra(ArgumentsParser.ARGUMENT_ID, argument)
        putExtra(ArgumentsParser.ARGUMENT_TITLE, name)
    }
}

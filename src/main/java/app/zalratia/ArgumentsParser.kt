package app.zalratia

import android.os.Build
import android.os.Bundle

/**
 * Reads the [LayoutArguments] of a layout screen back from the bundle it was started with (an
 * activity's intent extras, or a fragment's arguments), under the keys [IntentFactory] writes.
 */
object ArgumentsParser {

    const val ARGUMENT_ID = "ARGUMENT_ID"
    const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
    const val ARGUMENT_FOCUSED_COMPONENT_ID = "ARGUMENT_FOCUSED_COMPONENT_ID"

    /**
     * Throws IllegalArgumentException when the bundle holds no layout identifier.
     */
    fun parse(bundle: Bundle): LayoutArguments {
        // The typed getParcelable overload exists from API 33 on.
        val identifier = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGUMENT_ID, ArgumentsHolder::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ArgumentsHolder>(ARGUMENT_ID)
        }
        return LayoutArguments(
            layoutIdentifier = requireNotNull(identifier) { "Missing required argument: $ARGUMENT_ID" },
            focusedComponentId = bundle.getString(ARGUMENT_FOCUSED_COMPONENT_ID),
            title = bundle.getString(ARGUMENT_TITLE),
        )
    }
}

package cast

import android.content.Context
import android.view.View

/**
 * Inflates the cast button that the layout screens show in their toolbar actions.
 */
interface CastViewInflater {
    fun inflate(context: Context): View
}

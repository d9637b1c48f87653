package app.cast

import com.google.android.gms.cast.framework.CastContext

/**
 * Handles the events of the Cast framework's sessions (errors, connection changes): bind attaches
 * it to the shared cast context once that is loaded.
 */
interface CastHandler {
    fun bind(castContext: CastContext)
}

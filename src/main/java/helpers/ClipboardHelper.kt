package helpers

import android.content.Context

/** The system clipboard's helper for the app's screens, built from the Application. */
class ClipboardHelper(private val context: Context)

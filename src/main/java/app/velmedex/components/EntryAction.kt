/*
 * Pairs an optional title with a required target Uri.
 */
package app.velmedex.components

import android.net.Uri

data class EntryAction(
        val title: String?,
        val uri: Uri)

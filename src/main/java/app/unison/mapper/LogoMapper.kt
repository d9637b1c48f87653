/*
 * Maps a raw logo to the app's logo, keeping only its url.
 */
package app.unison.mapper

import app.content.Logo2
import com.evtetec.api.unison.raw.Logo

internal fun Logo.toLogo() = Logo2(
    url = c(),
)

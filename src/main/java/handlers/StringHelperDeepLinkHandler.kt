package handlers

import android.net.Uri
import app.resources.R.string as StringRes
import helpers.StringHelper
import io.reactivex.Maybe
import km.DeepLinkHandler

/**
 * Takes a link of the app's own scheme (the string application_uri_scheme) as it is.
 */
class StringHelperDeepLinkHandler(private val stringHelper: StringHelper) : DeepLinkHandler {

    override fun resolve(link: Uri): Maybe<Uri> = Maybe.fromCallable {
        link.takeIf { stringHelper.getString(StringRes.application_uri_scheme).equals(it.scheme, ignoreCase = true) }
    }
}

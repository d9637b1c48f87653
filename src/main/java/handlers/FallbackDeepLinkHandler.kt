package handlers

import android.net.Uri
import android.webkit.URLUtil
import app.resources.R.string as StringRes
import helpers.StringHelper
import io.reactivex.Maybe
import km.DeepLinkHandler
import java.net.URLEncoder

/**
 * The last handler: a web address that no other handler took opens in the app's web view, as the
 * app's external link `<scheme>://external/<url, URL-encoded>`. Anything else is not taken.
 */
class FallbackDeepLinkHandler(private val stringHelper: StringHelper) : DeepLinkHandler {

    override fun resolve(link: Uri): Maybe<Uri> = Maybe.fromCallable {
        val url = link.toString()
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            Uri.Builder()
                .scheme(stringHelper.getString(StringRes.application_uri_scheme))
                .authority(EXTERNAL)
                .appendPath(URLEncoder.encode(url, "UTF-8"))
                .build()
        } else {
            null
        }
    }

    private companion object {
        const val EXTERNAL = "external"
    }
}

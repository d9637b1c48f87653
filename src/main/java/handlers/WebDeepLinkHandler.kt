package handlers

import android.net.Uri
import app.api.WeatherApi
import app.resources.R.string as StringRes
import com.evtetec.api.unison.WebDeepLinkApi
import helpers.StringHelper
import io.reactivex.Maybe
import io.reactivex.Single
import km.DeepLinkHandler

/**
 * Takes a web address of the site (http or https): the server's deep-link endpoint, found through
 * [endpoints], tells which link of the app's own scheme it stands for. Empty when the server has
 * none for it, gives a link of another scheme, or can't be reached.
 */
class WebDeepLinkHandler(
    private val webDeepLinkApi: WebDeepLinkApi,
    private val endpoints: WeatherApi,
    private val stringHelper: StringHelper
) : DeepLinkHandler {

    override fun resolve(link: Uri): Maybe<Uri> {
        if (link.scheme?.lowercase() !in WEB_SCHEMES) {
            return Maybe.empty()
        }
        // A raw Single from the endpoint interface: its value is the endpoint's address.
        val endpoint: Single<*> = endpoints.fetchDeeplink()
        return endpoint
            .map { address -> address.toString() }
            .flatMap { endpoint -> webDeepLinkApi.deepLink(endpoint, link.toString()) }
            .flatMapMaybe { response ->
                Maybe.fromCallable<Uri> { response.deeplink?.let(Uri::parse)?.takeIf(::isAppLink) }
            }
            .onErrorComplete()
    }

    private fun isAppLink(uri: Uri): Boolean =
        stringHelper.getString(StringRes.application_uri_scheme).equals(uri.scheme, ignoreCase = true)

    private companion object {
        val WEB_SCHEMES = setOf("http", "https")
    }
}

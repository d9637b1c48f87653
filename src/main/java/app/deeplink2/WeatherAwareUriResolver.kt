/*
 * Extends the reference resolver with weather links and hands every other type to the parent
 * resolve.
 */
package app.deeplink2

import android.net.Uri
import app.content.Content2 as Content
import app.abc.detail.WeatherComponent2 as WeatherComponent
import resources.R.string as StringRes
import helpers.StringHelper

class WeatherAwareUriResolver(
	stringHelper: StringHelper
) : ReferenceUriResolver(stringHelper) {

	override fun resolve(reference: Content.ContentReference) = when {
		reference.type == WeatherComponent::class.java -> Uri.Builder()
			.scheme(stringHelper.getString(StringRes.application_uri_scheme))
			.authority("weather")
			.appendPath(reference.id)
			.build()!!

		else -> super.resolve(reference)
	}

	companion object {
		const val CACHE_CAPACITY2 = ReferenceUriResolver.CACHE_CAPACITY
	}
}

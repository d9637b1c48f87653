/*
 * Turns a deep link Uri into a navigation action, posting one event when a link arrives and
 * another once it resolves to an action.
 */
package app.bootstrap2

import android.net.Uri
import app.bootstrap.DeeplinkNavigationFunctionFactory
import courier.Courier
import deeplink.DeepLinkFactory
import deeplink.DeepLinkEvent
import deeplink.DeepLinkResolvedEvent
import km.DeepLinkUriFactory
import io.reactivex.Maybe

/**
 * Deeplink resolver comprised of both [deepLinkUriFactory] and [deepLinkFactory]
 */
class DeepLinkResolver(
	private val courier: Courier,
	private val deepLinkUriFactory: DeepLinkUriFactory,
	private val deepLinkFactory: DeepLinkFactory
) : DeeplinkNavigationFunctionFactory {
	override fun resolve(deeplink: Uri): Maybe<() -> Any?> {
		// Posted before conversion, so every incoming link is reported even if it never resolves.
		courier.post(DeepLinkEvent(deeplink.toString()))

		// The result is empty when the factory yields Uri.EMPTY or no action, and the resolved
		// event is posted only for links that produce an action.
		return deepLinkUriFactory.toMaybe(deeplink)
			.filter { it.isValidUri() }
			.flatMap { uri ->
				deepLinkFactory.createDeepLinkAction(uri)?.let {
					courier.post(DeepLinkResolvedEvent(uri.toString()))
					Maybe.just<() -> Any?>(it)
				} ?: Maybe.empty<() -> Any?>()
			}
	}

	companion object {
		private fun Uri.isValidUri() = this != Uri.EMPTY
	}
}

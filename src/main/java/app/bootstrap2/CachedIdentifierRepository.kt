/*
 * Routes identifier fetches through FirstRequestCacher, so an early fetch can reuse an earlier
 * fetch's result for an equal identifier.
 */
package app.bootstrap2

import app.zalratia.ArgumentsHolder
import personalization.IdentifierRepository
import personalization.IdentifierSource

class CachedIdentifierRepository(
	private val delegate: IdentifierSource
) : FirstRequestCacher(), IdentifierRepository {

	/**
	 * The lambda runs only when the cacher needs a fresh delegate result.
	 */
	override fun fetch(identifier: ArgumentsHolder) = cachedSingle(identifier) {
		delegateSingle(identifier)
	}

	private fun delegateSingle(identifier: ArgumentsHolder) = delegate.fetch(identifier)
}

/*
 * Forwards every PrinoTiaRepository call to the delegate except loadInitial, which goes through
 * FirstRequestCacher so an early load can reuse a prior result.
 */
package app.bootstrap2

import app.feed.component.PrinoTiaRequestParameters
import app.feed.PrinoTiaRepository

class CachedObservableRepository(
	private val delegate: PrinoTiaRepository
) : FirstRequestCacher(), PrinoTiaRepository by delegate {

	/**
	 * The parameters are the cache key, so they must compare equal for a stored load to be reused.
	 */
	override fun loadInitial(parameters: PrinoTiaRequestParameters) = cachedObservable(parameters) {
		delegateObservable(parameters)
	}

	private fun delegateObservable(parameters: PrinoTiaRequestParameters) = delegate.loadInitial(parameters)
}

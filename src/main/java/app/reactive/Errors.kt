package app.reactive

import io.reactivex.Single

/**
 * A Single that fails at once with an IllegalStateException carrying [message].
 */
fun <T : Any> singleError(message: String): Single<T> = Single.error(IllegalStateException(message))

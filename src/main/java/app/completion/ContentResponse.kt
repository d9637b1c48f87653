package app.completion

import com.evtetec.api.unison.raw.Associated

/**
 * What an entity endpoint serves: the entity itself and the items that come along with it, which
 * the entity stores keep for later.
 */
interface ContentResponse<T> {
    fun associated(): Associated?

    fun content(): T
}

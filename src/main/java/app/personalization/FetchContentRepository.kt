package app.personalization

import app.content.Content2
import io.reactivex.Maybe

/**
 * Loads the content that a feed component refers to, so that the component can show it.
 */
interface FetchContentRepository {
    /**
     * The content that [reference] points at; empty when there is none to load.
     */
    fun fetchContent(reference: Content2.ContentReference): Maybe<out Any>
}

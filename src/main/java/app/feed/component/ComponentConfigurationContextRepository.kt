package app.feed.component

import io.reactivex.Single

/**
 * The values a feed's component configurations are chosen by, keyed by name (for example
 * "$following_interests_42" or "$environment_darkMode").
 */
interface ComponentConfigurationContextRepository {
    fun followingTags(): Single<Map<*, *>>
}

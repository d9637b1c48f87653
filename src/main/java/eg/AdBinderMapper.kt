package eg

import io.reactivex.functions.Function

/** The ad that a source found, as the [AdBinder] that draws it; any other value is an error. */
class AdBinderMapper : Function<Any, AdBinder> {
    override fun apply(ad: Any): AdBinder =
        ad as? AdBinder ?: throw IllegalArgumentException("Not an ad binder: ${ad.javaClass.name}")
}

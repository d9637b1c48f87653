package eg

import io.reactivex.Single

/** Finds the ad that fills an ad slot's request; fails when none does. */
interface AdBinderSource {
    fun getAdBinder(adRequest: AdBinder.Request): Single<Any>
}

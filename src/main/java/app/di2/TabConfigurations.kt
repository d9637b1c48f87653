package app.di2

import io.reactivex.Single

// The addresses of the home screen's tab layouts (app.di3.HomeTabs), each resolved from the
// endpoint configuration when subscribed.

/** The home tab's layout: the home card feed. */
fun interface HomeConfiguration {
    fun homeUrl(): Single<String>
}

/** The watch tab's layout: the watch feed. */
fun interface WatchConfiguration {
    fun watchUrl(): Single<String>
}

/** The weather tab's layout: the weather feed. */
fun interface WeatherConfiguration {
    fun weatherUrl(): Single<String>
}

/** The my news tab's layout: the saved-items feed. */
fun interface MyNewsConfiguration {
    fun myNewsUrl(): Single<String>
}

/** The update-version service's address (the configuration's "fetchVersionCheck" endpoint). */
fun interface UpdateVersionConfiguration {
    fun updateVersionUrl(): Single<String>
}

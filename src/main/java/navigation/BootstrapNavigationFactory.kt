package navigation

import io.reactivex.Single

/**
 * Where the app goes after the splash when it was not opened by a deep link: create gives the
 * navigation to run (onboarding or home).
 */
interface BootstrapNavigationFactory {
    fun create(): Single<() -> Any?>
}

/*
 * Groups the values a bootstrap component needs into one holder that has read-only constructor
 * properties and no behaviour of its own.
 */
package bootstrap

import io.reactivex.Completable
import navigation.BootstrapNavigationFactory
import bootstrapcore.BootstrapSplashAnimationEvents
import ageverification.AgeVerificationService
import app.bootstrap.DeeplinkNavigationFunctionFactory
import courier.Courier
import app.analytics3.AppConfig
import versioncheck.ApplicationVersionCheckService

/**
 * It only keeps references, so nothing here subscribes to populateProgressInMemoryCache or invokes
 * defaultNavigation.
 */
class BootstrapDependencies(
    val populateProgressInMemoryCache: Completable,
    val bootstrapSplashAnimationEvents: BootstrapSplashAnimationEvents,
    val bootstrapNavigationFactory: BootstrapNavigationFactory,
    val courier: Courier,
    val breadCrumber: AppConfig,
    val deeplinkNavigationFunctionFactory: DeeplinkNavigationFunctionFactory,
    val ageVerificationService: AgeVerificationService,
    val applicationVersionCheckService: ApplicationVersionCheckService,
    val defaultNavigation: () -> Unit
)

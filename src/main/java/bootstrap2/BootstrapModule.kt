/*
 * Assembles the startup dependencies for the bootstrap activity. Five startup tasks (service
 * initialization, billing refresh, the sync source, a resource fetch and a deep-link-aware sync)
 * are merged into one Completable that ends in completion even when tasks fail, and it is passed
 * as populateProgressInMemoryCache. The remaining fields come straight from the arguments or the
 * session component, apart from a new BootstrapStrategy.
 */
package bootstrap2

import android.content.SharedPreferences
import app.bootstrap2.createSyncCompletable
import app.di.AppComponent2
import app.di.SessionComponent
import app.di2.AppComponent as EndpointConfigurationComponent
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity
import io.reactivex.rxkotlin.toCompletable
import io.reactivex.Completable
import navigation.BootstrapNavigationFactory
import bootstrapcore.BootstrapSplashAnimationEvents
import le.BootstrapStrategy
import bootstrap.BootstrapDependencies
import app.bootstrap.DeeplinkNavigationFunctionFactory
import io.reactivex.schedulers.Schedulers
import versioncheck.ApplicationVersionCheckService

/**
 * The Bootstrapping module
 */
@Suppress("unused")
class BootstrapModule {

    /**
     * Creates the bootstrap dependencies; the startup tasks are merged into one
     * [Completable] whose errors are ignored.
     */
    fun createBootstrapPresenter(
        activity: BootstrapActivity,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        endpointConfigurationSubcomponent: EndpointConfigurationComponent,
        bootstrapSplashAnimationEvents: BootstrapSplashAnimationEvents,
        bootstrapOnExitNavigationFunctionFactory: BootstrapNavigationFactory,
        deeplinkNavigationFunctionFactory: DeeplinkNavigationFunctionFactory,
        applicationVersionCheckService: ApplicationVersionCheckService,
        defaultNavigation: () -> Unit,
        sharedPreferences: SharedPreferences
    ): BootstrapDependencies {

        // The intent's data may be null when the activity is not opened from a link; it is
        // forwarded as is to the sync task.
        val deepLinkUri = activity.intent.data

        // mergeDelayError subscribes to every source and holds back any error until all have
        // finished; the outer onErrorComplete then turns that error into completion, so no failing
        // task fails bootstrap. The fromAction tasks run only on subscription, on the subscribing
        // thread.
        val bootstrapConfigUpdater = Completable.mergeDelayError(
            listOf(
                Completable.fromAction { initializeServices(serviceSubcomponent) },
                Completable.fromAction { refreshSession(serviceSubcomponent) },
                serviceSubcomponent.syncSource.toCompletable(),
                serviceSubcomponent.resourceLoader.fetch("")
                    .asCompletable()
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io()),
                createSyncCompletable(
                    deepLinkUri,
                    serviceSubcomponent,
                    endpointConfigurationSubcomponent,
                    sharedPreferences
                )
            )
        ).onErrorComplete()

        // ageVerificationService is a new BootstrapStrategy each call; courier and breadCrumber
        // are the session component's response and auth.
        return BootstrapDependencies(
            populateProgressInMemoryCache = bootstrapConfigUpdater,
            bootstrapSplashAnimationEvents = bootstrapSplashAnimationEvents,
            bootstrapNavigationFactory = bootstrapOnExitNavigationFunctionFactory,
            courier = telemetrySubcomponent.response,
            breadCrumber = telemetrySubcomponent.auth,
            deeplinkNavigationFunctionFactory = deeplinkNavigationFunctionFactory,
            ageVerificationService = BootstrapStrategy(),
            applicationVersionCheckService = applicationVersionCheckService,
            defaultNavigation = defaultNavigation
        )
    }

    companion object {
        @JvmStatic
        private fun initializeServices(serviceSubcomponent: AppComponent2) {
            // Runs synchronously on whatever thread subscribes to the merged Completable, since
            // its fromAction has no subscribeOn.
            serviceSubcomponent.initializer.initialize()
        }

        @JvmStatic
        private fun refreshSession(serviceSubcomponent: AppComponent2) {
            // The fetch is subscribed here on the io scheduler and the disposable is dropped, so
            // the action returns at once, the merged Completable does not wait for the fetch, and
            // its errors are swallowed.
            serviceSubcomponent.billingClient().fetch()
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        }
    }
}

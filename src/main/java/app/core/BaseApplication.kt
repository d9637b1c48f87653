/*
 * Base Android application that adds a log sink when it is constructed. In onCreate it installs
 * the Rx error handler, runs the subclass's setupDependencies, then sets up image loading and the
 * cast context. The public helpers take dependency components. They fill the lateinit bucketing
 * strategy and Coil loader, register telemetry, lifecycle callbacks, a broadcast receiver and a
 * Braze listener. They also watch identity token changes, refreshing auth and billing and then
 * notifying a relay.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.auth.IdentityToken
import app.bucketing.BucketingStrategy
import app.cast.castContext
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.SessionComponent
import app.identity.isAuthenticated
import app.imageloading.ImageLoading
import app.imageloadingconfig.ImageLoadingConfig
import app.imageresolver.ActivityModule2
import app.imageresolver.ScaledImageUrlResolver
import app.inappmessage.CustomHtmlActionListener
import app.logging.Logger
import app.login.LoginChangeAction
import app.logsink.DefaultLogSink
import app.rx.RxErrorHandler
import app.telemetry.NetworkEvent
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.cast.framework.CastContext
import com.jakewharton.rxrelay2.Relay
import com.evtetec.velmedex.performance.PerformanceApplication
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseApplication : PerformanceApplication(), HasAndroidInjector, SingletonImageLoader.Factory {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * initBucketingStrategy must set this during setupDependencies, because onCreate reads it
     * right after that call. An unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var bucketingStrategy: BucketingStrategy

    /**
     * newImageLoader hands this to Coil as the singleton loader, so initCoilImageLoader must run
     * before the first image request.
     */
    lateinit var coilImageLoader: ImageLoader

    /**
     * onCreate installs this as the global RxJava error handler. addTelemetryDisposable also adds
     * the telemetry request to it.
     */
    val subscriptions = RxErrorHandler(false)

    init {
        // Runs at construction, before onCreate, so every later step already has a sink to log to.
        Logger.addSink(DefaultLogSink())
    }

    abstract fun setupDependencies()

    fun setupTelemetry(telemetrySubcomponent: SessionComponent) {
        telemetrySubcomponent.getStore().getTelxEndpoints().registerAll(telemetrySubcomponent.getStore().getSetOf())
        telemetrySubcomponent.getStore().getTelxSettings().addAll(telemetrySubcomponent.getStore().getSet())
    }

    private fun logIdentityChange(identityEvent: IdentityToken) {
        Logger.current().debug("Identity change event received: $identityEvent")
    }

    // Errors of the setup calls are swallowed, so the relay is notified in any case.
    private fun handleIdentityChange(
        serviceSubcomponent: AppComponent2,
        loginChangeActionsRelay: Relay<LoginChangeAction>,
        identityEvent: IdentityToken,
    ): CompletableSource =
        buildSetupCompletable(serviceSubcomponent)
            .onErrorComplete()
            .doOnComplete { logIdentityProcessed(identityEvent, loginChangeActionsRelay) }

    /**
     * handleIdentityChange calls this after the refreshes complete, whether they succeeded or
     * failed. It then pushes AuthorizationChanges to the relay.
     */
    private fun logIdentityProcessed(
        identityEvent: IdentityToken,
        loginChangeActionsRelay: Relay<LoginChangeAction>,
    ) {
        Logger.current().debug("Identity change processed for event: $identityEvent")
        loginChangeActionsRelay.accept(LoginChangeAction.AuthorizationChanges)
    }

    private fun reportError(
        telemetrySubcomponent: SessionComponent,
        error: Throwable,
    ) {
        telemetrySubcomponent.getResponse().send(NetworkEvent(error))
    }

    override fun newImageLoader(context: Context) = coilImageLoader

    override fun androidInjector() = dispatchingAndroidInjector

    fun initBucketingStrategy(scaledImageUrlResolverSubcomponent: ActivityModule2) {
        bucketingStrategy = scaledImageUrlResolverSubcomponent.bucketingStrategy()
    }

    fun initCoilImageLoader(serviceSubcomponent: AppComponent2) {
        coilImageLoader = serviceSubcomponent.imageLoader()
    }

    fun addTelemetryDisposable(telemetrySubcomponent: SessionComponent) {
        subscriptions.add(telemetrySubcomponent.getRequest())
    }

    fun buildSetupCompletable(appComponent: AppComponent2): Completable =
        listOf(
            appComponent.authRepository().refresh(),
            appComponent.billingClient().refresh(),
        ).run {
            // mergeDelayError runs both refreshes together and reports an error only after both
            // have finished, so a failed auth refresh does not cancel the billing refresh.
            Completable.mergeDelayError(this)
        }

    override fun onCreate() {
        super.onCreate()
        // Installed before setupDependencies, so errors from subscriptions created there already
        // reach this handler.
        RxJavaPlugins.setErrorHandler(subscriptions)
        setupDependencies()
        // Depends on bucketingStrategy having been set inside setupDependencies.
        ImageLoading.initialize(ImageLoadingConfig(this, imageUrlResolver = ScaledImageUrlResolver(bucketingStrategy)))
        // Subscribed without an error callback, so any error goes to the RxJava error handler
        // installed above.
        castContext(this).subscribe()
    }

    fun subscribeCastEvents(castComponent: AppSessionComponent) {
        // Switches to the main thread before binding the cast handler, because the cast context
        // may arrive on another thread.
        castContext(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { castContext -> dispatchCastEvent(castComponent, castContext) }
    }

    fun registerLifecycleCallbacks(serviceSubcomponent: AppComponent2) {
        registerActivityLifecycleCallbacks(serviceSubcomponent.activityLifecycleCallbacks())
    }

    fun registerSendActionReceiver(
        application: Application,
        telemetrySubcomponent: SessionComponent,
    ) {
        ContextCompat.registerReceiver(
            application,
            telemetrySubcomponent.getRepository(),
            IntentFilter("${application.packageName}.SEND_ACTION"),
            4,
        )
    }

    // Refreshes session data for every authenticated token change, one change at a time.
    fun observeLoginChanges(
        serviceSubcomponent: AppComponent2,
        loginChangeActionsRelay: Relay<LoginChangeAction>,
        telemetrySubcomponent: SessionComponent,
    ) {
        // Work moves to the io scheduler. Tokens without an authenticated identity are dropped
        // before logging, and concatMapCompletable handles one change at a time, waiting for its
        // refreshes to end.
        serviceSubcomponent
            .identityRepository()
            .tokenChanges()
            .observeOn(Schedulers.io())
            .filter { hasValidToken(it) }
            .doOnNext { logIdentityChange(it) }
            .concatMapCompletable {
                // handleIdentityChange swallows refresh errors, so reportError only sees failures
                // from the token stream or the steps before this one. Such an error also ends the
                // subscription.
                handleIdentityChange(
                    serviceSubcomponent,
                    loginChangeActionsRelay,
                    it,
                )
            }
            .subscribe(
                { },
                { reportError(telemetrySubcomponent, it) },
            )
    }

    fun setCustomHtmlActionListener(serviceSubcomponent: AppComponent2) {
        // Sets the listener on the process-wide Braze manager, replacing any listener set before.
        BrazeInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(
            CustomHtmlActionListener(
                serviceSubcomponent.billingClient(),
                Schedulers.computation(),
            ),
        )
    }

    private fun dispatchCastEvent(
        castComponent: AppSessionComponent,
        castContext: CastContext,
    ) {
        castComponent.castHandler().bind(castContext)
    }

    /**
     * Yields false both for a null identity and for one that is not authenticated.
     */
    private fun hasValidToken(token: IdentityToken): Boolean = token.identity()?.isAuthenticated() == true
}

package com.evtetec.velmedex

import app.core.BaseApplication
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.ApplicationInjector
import app.di.SessionComponent
import app.imageresolver.ActivityModule2
import app.login.LoginChangeAction
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The Application that the manifest names. setupDependencies builds the program's graph: the
 * application injector (which fills BaseApplication's dispatchingAndroidInjector, the injector the
 * activities use), then hands the service, telemetry, cast and image-resolver subcomponents to the
 * set-up steps of BaseApplication in the order that its onCreate needs (bucketingStrategy first).
 * The injector comes from the graph root, app.di.DaggerApplicationInjector, created with an
 * AppModule for this Application and an InjectorModule that holds the screens of the launcher,
 * Home and onboarding; the four subcomponents come from the builders of the service, telemetry, cast and
 * image-resolver subcomponents. The screen builders that InjectorModule takes and the
 * implementations of those subcomponent builders are not in the tree yet; with them the root
 * assigns the properties below.
 */
class VelmeDexApplication : BaseApplication() {

    lateinit var applicationInjector: ApplicationInjector
    lateinit var serviceSubcomponent: AppComponent2
    lateinit var telemetrySubcomponent: SessionComponent
    lateinit var castComponent: AppSessionComponent
    lateinit var scaledImageUrlResolverSubcomponent: ActivityModule2

    private val loginChangeActionsRelay = PublishRelay.create<LoginChangeAction>()

    override fun setupDependencies() {
        applicationInjector.inject(this)
        initBucketingStrategy(scaledImageUrlResolverSubcomponent)
        initCoilImageLoader(serviceSubcomponent)
        setupTelemetry(telemetrySubcomponent)
        addTelemetryDisposable(telemetrySubcomponent)
        registerSendActionReceiver(this, telemetrySubcomponent)
        registerLifecycleCallbacks(serviceSubcomponent)
        observeLoginChanges(serviceSubcomponent, loginChangeActionsRelay, telemetrySubcomponent)
        setCustomHtmlActionListener(serviceSubcomponent)
        subscribeCastEvents(castComponent)
    }
}

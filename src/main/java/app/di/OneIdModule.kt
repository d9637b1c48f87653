/*
 * Wires event receivers, identity listening and error reporting around a ServiceSubcomponent. The
 * identity manager's state stream is the shared source. provideOneIdListener subscribes to it and
 * turns sign-in, sign-out and account-creation states into Courier events.
 * provideOneIdProfileSingle waits for that listener, then reads the first state to build mParticle
 * init data, and provideSentryReceiver reads the first state for Sentry parameters. Receiver
 * failures go to the lambda from provideErrorHandler, which posts them as NetworkEvent. The two
 * (TelxReceiver) -> Completable factories, the same type as the doOnInitialized entries, act on a
 * given receiver.
 */
package app.di

import android.app.Application
import app.analytics.setInitialUserAttributes
import app.analytics.events.AccountCreatedEvent
import app.analytics.events.SignInEvent
import app.analytics.events.SignOutEvent
import app.analytics2.ConsentAnalytics
import app.analytics4.ProfileAnalytics
import app.prilero.PrileroConfiguration
import app.prilero.PrileroQueue
import app.prilero.PrileroWrapper
import app.consent.ConsentSource
import app.content.ConsentState
import app.context.ApplicationContext2 as BrandTelxContext
import app.context.Session2 as Session
import courier.Courier
import datadog.logging.filter.DatadogLogHandler
import app.device.DeviceIdentifiers
import app.device.RetryPolicy
import app.identity.IdentityEventType
import adobe.media.AdobeMediaKit as MediaAnalyticsKit
import app.monitoring.SentryDelegate
import app.monitoring.SentryLogger
import app.monitoring.SentryParams
import app.telemetry.NetworkEvent
import app.receiver.PrileroReceiver
import app.resources.R
import app.rx.applySchedulers
import sentry.SentryReporter
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import com.mparticle.MParticle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Provider
import mparticle.dispatch.DispatchStrategy
import mparticle.receiver.EventReceiverScope
import mparticle.receiver.MParticleConfiguration
import mparticle.receiver.MParticleIdentityAnon
import mparticle.receiver.MParticleIdentityAuthenticated
import mparticle.receiver.MParticleReceiverInitDataProvider
import mparticle.receiver.TelxReceiver
import app.context2.ApplicationTelxContext as AppTelxContext
import events.EventReceiver

class OneIdModule {

    fun provideReceiver(application: Application, serviceSubcomponent: ServiceSubcomponent, exceptionHandler: (Throwable) -> Unit): EventReceiver {
        val prileroWrapper = PrileroWrapper(application)

        val configuration = Single.just(
            (PrileroConfiguration(
                id = "PRILERO_ACCOUNT_ID",

                domain = "news.example",

                isDebug = false
            ))
        )
        // The same exceptionHandler goes to both the queue and the receiver, so failures from
        // either reach one handler.
        val queue = PrileroQueue(prileroWrapper, configuration, exceptionHandler)

        return PrileroReceiver(queue, serviceSubcomponent.receiverQueue, exceptionHandler)
    }

    fun provideConfiguration(): MParticleConfiguration {
        return MParticleConfiguration(trackLocation = true)
    }

    fun provideMParticleReceiver(
        initializer: Single<MParticleReceiverInitDataProvider>,
        configuration: MParticleConfiguration,
        doOnInitialized: Set<@JvmSuppressWildcards (TelxReceiver) -> Completable?>,
        exceptionHandler: (Throwable) -> Unit,
    ): EventReceiverScope {
        // The callback Set is copied to a list, so its order is the Set's iteration order. The map
        // ties integer keys to analytics classes, and 158 is also the metric type that
        // provideDataSourceHandler passes to setConsent.
        return EventReceiverScope(
            initializer,
            doOnInitialized.toList(),
            DispatchStrategy.EventDispatcher,
            buildMap {
                put(157, ConsentAnalytics::class.java)
                put(158, ProfileAnalytics::class.java)
                put(124, MediaAnalyticsKit::class.java)
            },
            environment = MParticle.Environment.Production,
            configuration = configuration,
            exceptionCallback = exceptionHandler
        )
    }

    fun provideOneIdProfileSingle(
        application: Application,
        serviceSubcomponent: ServiceSubcomponent,
        apiKey: String,
        apiSecret: String,
        oneIdIdentityListenerCompletable: Completable
    ): Single<MParticleReceiverInitDataProvider> {
        // Nothing is read until the listener Completable completes. Then only the first identity
        // state is used; firstOrError fails the Single if the stream ends empty, and the cast
        // throws ClassCastException for a profile that is not a OneIdProfile.
        return oneIdIdentityListenerCompletable
            .andThen(serviceSubcomponent.identityManager.state().firstOrError())
            .map { oneIdProfile ->
                createOneIdTelxContext(
                    profile = (oneIdProfile.profile as OneIdProfile),
                    application = application,
                    apiKey = apiKey,
                    apiSecret = apiSecret
                )
            }
    }

    fun provideOneIdListener(
        applicationCourier: Courier,
        serviceSubcomponent: ServiceSubcomponent,
        oneIdIdentityStateTelxListener: (Courier, IdentityState) -> Unit
    ): Completable {
        // The action only sets up the subscription, so the Completable completes once it is
        // subscribed while the listener keeps getting later identity states.
        return Completable.fromAction {
            serviceSubcomponent.identityManager.state().subscribe {
                oneIdIdentityStateTelxListener(applicationCourier, it)
            }
        }
    }

    fun provideOneIdListenerFunction(): (Courier, IdentityState) -> Unit {
        // Only LOGIN, LOGOUT and ACCOUNT_CREATED send an event; the other listed types are no-ops.
        return { applicationCourier, profile ->
            when (profile.eventType) {
                IdentityEventType.LOGIN -> applicationCourier.send(SignInEvent)
                IdentityEventType.LOGOUT -> applicationCourier.send(SignOutEvent)
                IdentityEventType.ACCOUNT_CREATED -> applicationCourier.send(AccountCreatedEvent)
                IdentityEventType.INITIALIZED,
                IdentityEventType.ACCOUNT_UPDATED,
                IdentityEventType.ACCOUNT_DELETED,
                IdentityEventType.REFRESH_SUCCESS,
                IdentityEventType.REFRESH_NEEDED,
                IdentityEventType.ERROR -> Unit
            }
        }
    }

    fun provideErrorHandler(
        courierProvider: Provider<Courier>
    ): (Throwable) -> Unit {
        val provider: Provider<Courier> = courierProvider
        // The Courier is fetched from the Provider on each throwable, not when the handler is
        // built.
        return { throwable ->
            val courier = provider.get()
            NetworkEvent("Exception in receiver queue.", throwable).run { courier.send(this) }
        }
    }

    fun provideSentryReceiver(
        application: Application,
        serviceSubcomponent: ServiceSubcomponent,
        sentryWrapper: SentryDelegate,
        exceptionHandler: (Throwable) -> Unit,
        dataSourceName: String,
        session: Session,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies,
    ): EventReceiver {
        // SentryReporter gets a factory lambda, so the SentryLogger and its identity Single are
        // created only when that lambda is invoked.
        return SentryReporter(
            {
                // The first identity state is mapped to SentryParams on the Android main thread,
                // after observeOn.
                SentryLogger(
                    sentryWrapper,
                    serviceSubcomponent
                        .identityManager
                        .state()
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            createAppTelxContext(
                                application,
                                it,
                                dataSourceName,
                                serviceSubcomponent.buildInfo.environment,
                                session,
                                applicationConfigurationDependencies.versionName
                            )
                        },
                    exceptionHandler
                )
            },
            serviceSubcomponent.receiverQueue,
            exceptionHandler
        )
    }

    fun provideSentryWrapper(
        serviceSubcomponent: ServiceSubcomponent
    ): SentryDelegate {
        return SentryDelegate(serviceSubcomponent.sentryHub)
    }

    fun provideTelxContextMapper(
        abcApplicationTelexContextSource: Observable<BrandTelxContext>,
        applicationTelxContextSource: Observable<AppTelxContext>,
        application: Application
    ): (TelxReceiver) -> Completable {
        // Each call binds the given receiver to the two shared context sources;
        // combineTelxContexts handles sources that never emit.
        return { receiver ->
            combineTelxContexts(
                applicationTelxContextSource,
                abcApplicationTelexContextSource,
                application,
                receiver
            )
        }
    }

    /**
     * Both adapters return the instance they receive, typed only as EventReceiver.
     */
    fun asDatadogReceiver(
        datadogReceiver: DatadogLogHandler
    ): EventReceiver {
        return datadogReceiver
    }

    fun asMParticleReceiver(
        mParticleReceiver: EventReceiverScope
    ): EventReceiver {
        return mParticleReceiver
    }

    fun provideDataSourceHandler(
        serviceSubcomponent: ServiceSubcomponent,
    ): (TelxReceiver) -> Completable {
        return { receiver ->
            Completable.fromAction {
                // fromAction only subscribes, so the Completable completes at once while consent
                // keeps flowing, and onErrorComplete turns a failure during that setup into
                // completion. distinctUntilChanged runs before the ERROR filter, so OPT_OUT,
                // ERROR, OPT_OUT yields two setConsent calls with isOptIn false. Any other
                // non-ERROR state gives true.
                serviceSubcomponent
                    .privacyManager
                    .observeConsent()
                    .map(ConsentSource::targeting)
                    .distinctUntilChanged()
                    .applySchedulers()
                    .filter { consent -> ConsentState.ERROR != consent }
                    .subscribe { value ->
                        receiver.setConsent(
                            isOptIn = value != ConsentState.OPT_OUT,
                            telxMetricType = 158
                        )
                    }
            }.onErrorComplete()
        }
    }

    private fun createOneIdTelxContext(
        profile: OneIdProfile,
        application: Application,
        apiKey: String,
        apiSecret: String
    ): MParticleReceiverInitDataProvider {
        val senderId = application.resources.getString(R.string.fcmSenderId)
        return MParticleReceiverInitDataProvider(
            application,
            apiKey,
            apiSecret,
            senderId,
            when {
                // A logged-out profile yields an anonymous identity with only its id. A logged-in
                // one also carries the email.
                !profile.isLoggedIn -> MParticleIdentityAnon(
                    profile.id
                )
                else -> MParticleIdentityAuthenticated(
                    profile.id,
                    profile.email
                )
            },
            "mvp",
            1
        )
    }

    private fun createAppTelxContext(
        application: Application,
        state: IdentityState,
        dataSourceName: String,
        environment: String,
        session: Session,
        appVersion: String
    ): SentryParams {
        // Only the profile id is taken from the state. The cast throws ClassCastException for a
        // profile that is not a OneIdProfile, which fails the mapping Single in
        // provideSentryReceiver.
        return SentryParams(
            application,
            dataSourceName,
            (state.profile as OneIdProfile).id,
            environment,
            session.sessionId,
            appVersion
        )
    }

    companion object {

        private fun combineTelxContexts(
            applicationTelxContextSource: Observable<AppTelxContext>,
            abcApplicationTelexContextSource: Observable<BrandTelxContext>,
            application: Application,
            receiver: TelxReceiver
        ): Completable {
            // Only the first context from each source is used. If either source completes without
            // emitting, zipWith completes empty and setInitialUserAttributes is never called for
            // this receiver.
            val appContextMaybe = applicationTelxContextSource.firstElement()
            val brandContextMaybe = abcApplicationTelexContextSource.firstElement()
            val combineWith = appContextMaybe.zipWith(
                brandContextMaybe
            ) { appTelxContext, velmeDexTelxContext ->
                setInitialUserAttributes(
                    receiver,
                    velmeDexTelxContext,
                    appTelxContext,
                    DeviceIdentifiers(application).deviceId,
                    RetryPolicy()
                )
            }
            // The zip result is dropped, so callers see only completion or error.
            return combineWith.ignoreElement()
        }
    }
}

/*
 * Assembles the telemetry courier chain and the context streams attached to it. Each courier is
 * wrapped in a CourierBundle together with a context value: the application context stream, the
 * media context stream, fixed media metadata, a Ticker supplier, or Unit. provideTelxSession
 * creates the session, whose handler routes each event by type to a courier, and
 * provideTelemetryTimeContextCourier registers its courier with that session. The context streams
 * combine AppComponent2's session, file, playback, privacy and identity services with build
 * configuration.
 */
package app.di

import android.app.Application
import helpers.NotificationHelper
import helpers.StringHelper
import app.analytics.AnalyticsEnvironment
import app.analytics.MediaAnalyticsHandlers
import app.content.ConsentState
import app.context.ApplicationContext2
import app.context.createApplicationContextSource
import app.context.createTelexContext
import app.context.Session2
import app.context2.AppContextParams
import app.context2.ApplicationContextMapper
import app.context2.ApplicationTelxContext as MediaContext
import telemetrydata.MediaMetadata
import telemetrydata.TelemetryContext
import errors.ErrorEvent
import app.cache.Cache as TelxSession
import courier.CourierBundle
import courier.Courier
import app.resources.R.string as StringRes
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.Locale
import envelopes.ComponentDataEnvelope
import telex.TelexCourierFactory
import buildinfo.BuildFlavor
import timing.Ticker
import componentevents.ComponentDataEvent
import app.telemetry.NetworkEvent
import com.evtetec.identity.oneid.OneIdProfile

@Suppress("TooManyFunctions")
internal class TelemetryModule {
    /**
     * The inner courier is made by TelexCourierFactory from the session and a telex context built
     * from the incoming courier and the application context stream. The bundle pairs it with Unit,
     * which adds no extra context. Registration happens before the return, so the session already
     * holds this courier when any caller first uses it.
     */
    fun provideTelemetryTimeContextCourier(
        telemetryTimeContextCourier: Courier,
        applicationTelxContextSource: Observable<ApplicationContext2>,
        telxSession: TelxSession
    ): Courier {
        val courier = CourierBundle(
            TelexCourierFactory.createCourier(
                telxSession,
                createTelexContext(
                    telemetryTimeContextCourier,
                    applicationTelxContextSource
                )
            ),
            Unit
        )
        telxSession.register(courier)
        return courier
    }

    /**
     * The environment value is development in debug builds and production otherwise. It is
     * evaluated once, when the stream is created.
     */
    fun provideTelemetryContextSource(
        serviceSubcomponent: AppComponent2,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies,
        session: Session2
    ): Observable<ApplicationContext2> =
        createApplicationContextSource(
            serviceSubcomponent.sessionStore,
            serviceSubcomponent.fileManager,
            serviceSubcomponent.playbackController,
            serviceSubcomponent.privacyManager,
            applicationConfigurationDependencies.brandName,
            applicationConfigurationDependencies.platform,
            (if (BuildFlavor.isDebug()) AnalyticsEnvironment.DEVELOPMENT else AnalyticsEnvironment.PRODUCTION).value,
            session.sessionId
        )

    /**
     * The telemetry app name is read from its string resource once, here, when the parameters are
     * built. The version fields come from the configuration dependencies.
     */
    fun provideNotificationStatusSource(
        notificationHelper: NotificationHelper,
        oneIdProfile: Observable<OneIdProfile>,
        stringHelper: StringHelper,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies
    ): Observable<MediaContext> = ApplicationContextMapper.createAppContextStream(
        notificationHelper,
        oneIdProfile,
        AppContextParams(
            false,
            stringHelper[StringRes.app_name_telemetry],
            applicationConfigurationDependencies.versionId,
            applicationConfigurationDependencies.versionName
        )
    )

    fun provideApplicationTelxCourier(
        rootCourier: Courier,
        applicationTelxContext: Observable<ApplicationContext2>
    ): Courier = CourierBundle(
        rootCourier,
        applicationTelxContext
    )

    fun provideServiceCourier(
        serviceSubcomponent: AppComponent2,
        applicationTelxCourier: Courier
    ): Courier = MediaAnalyticsHandlers.disallowedStatusCodeCourier(
        serviceSubcomponent.resourceLoader,
        applicationTelxCourier
    )

    fun provideDatadogCourier(
        datadogConfigurationCourier: Courier,
        mediaApplicationContext: Observable<MediaContext>
    ): Courier = CourierBundle(
        datadogConfigurationCourier,
        mediaApplicationContext
    )

    /**
     * The brand name resource is read twice: once as its own field and once to build the player
     * name. Example: a brand name X gives "X Android".
     */
    fun provideConvivaCourier(
        mediaCourier: Courier,
        application: Application
    ): Courier = CourierBundle(
        mediaCourier,
        MediaMetadata(
            application.getString(StringRes.app_config_conviva_brand_name),
            application.getString(StringRes.app_config_comscore_brand_name),
            "${application.getString(StringRes.app_config_conviva_brand_name)} Android",
            application.getString(StringRes.app_config_conviva_affiliate_name)
        )
    )

    /**
     * combineLatest emits once both inputs have emitted, and again whenever either changes. The
     * consent side starts with SDK_NOT_INITIALIZED, so a context is emitted as soon as the first
     * profile arrives, without waiting for the privacy manager. Example: profile P, then consent
     * C, gives (SDK_NOT_INITIALIZED, P), then (C, P). The locale language and the debug flag are
     * read again on every emission.
     */
    fun provideTelemetryStateStream(
        oneIdProfile: Observable<OneIdProfile>,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies,
        stringHelper: StringHelper,
        serviceSubcomponent: AppComponent2
    ): Observable<TelemetryContext> = Observable.combineLatest(
        oneIdProfile,
        serviceSubcomponent.privacyManager
            .observeConsent()
            .map { consentStatus -> consentStatus.consent() }
            .startWith(ConsentState.SDK_NOT_INITIALIZED),
        BiFunction<OneIdProfile, ConsentState, TelemetryContext> { profile, consentStatus ->
            TelemetryContext(
                consentStatus,
                applicationConfigurationDependencies.platform,
                applicationConfigurationDependencies.brandName,
                profile.f(),
                stringHelper[StringRes.app_name_telemetry],
                applicationConfigurationDependencies.versionId,
                Locale.getDefault().language,
                applicationConfigurationDependencies.versionName,
                (if (BuildFlavor.isDebug()) AnalyticsEnvironment.DEVELOPMENT else AnalyticsEnvironment.PRODUCTION).value
            )
        }
    )

    /**
     * Emits one profile for every identity state with no deduplication, so repeated states produce
     * repeated profiles.
     */
    fun provideOneIdProfileStream(serviceSubcomponent: AppComponent2): Observable<OneIdProfile> =
        serviceSubcomponent.identityManager.state()
            .map { identityState ->
                identityState.c()
            }

    /**
     * The lambda itself is the context, so each time it is invoked it creates a new Ticker instead
     * of sharing one.
     */
    fun provideMediaSpecificCourier(
        mediaSpecificApplicationContextCourier: Courier
    ): Courier = CourierBundle(
        mediaSpecificApplicationContextCourier,
        { Ticker() }
    )

    /**
     * The is-checks run in order, so an event that is both a ComponentDataEvent and an ErrorEvent
     * takes the first branch. Any event of neither type is sent unchanged.
     */
    fun provideTelxSession(): TelxSession =
        TelxSession { courier, telemetryEvent ->
            when (telemetryEvent) {
                is ComponentDataEvent -> {
                    // Only componentData is forwarded; the rest of the event is not wrapped in the
                    // envelope.
                    courier.send(
                        ComponentDataEnvelope(
                            telemetryEvent.componentData
                        )
                    )
                }
                is ErrorEvent -> {
                    // The error is wrapped in a NetworkEvent without a message, unlike the Datadog
                    // error callback, which supplies one.
                    courier.send(NetworkEvent(telemetryEvent.error))
                }
                else -> courier.send(telemetryEvent)
            }
        }
}

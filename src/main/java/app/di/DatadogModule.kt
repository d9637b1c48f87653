/*
 * Builds the Datadog log handler and the user info it depends on. provideDatadogUserInfoSingle
 * zips identity and consent with configuration, brand, install id and session id into one
 * DatadogUserInfo. provideConfigurationStore hands that Single to a ConfigSource as the handler's
 * delegate. It then subscribes to consent changes so the handler's consent follows the privacy
 * manager. One error callback, which reports through a Courier, is shared by the config source,
 * the handler's queue and the consent subscription.
 */
package app.di

import android.app.Application
import app.consent.ConsentSource
import app.context.Session2
import datadog.logging.filter.DatadogLogHandler
import app.di.VelmeDexApplicationCoreDependencies.DatadogConfiguration
import courier.Courier
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import javax.inject.Provider
import app.rx.applySchedulers
import datadoginfo.ConfigSource
import datadoginfo.DatadogUserInfo
import app.telemetry.NetworkEvent

internal class DatadogModule {

    /**
     * Single.zip emits only after both sources succeed and fails if either fails. The swid side
     * takes only the first identity state, so later identity changes do not update this info. The
     * platform field is fixed to android.
     */
    fun provideDatadogUserInfoSingle(
        application: Application,
        datadogConfiguration: DatadogConfiguration,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies,
        serviceSubcomponent: AppComponent2,
        session: Session2
    ): Single<DatadogUserInfo> = Single.zip(
        // An empty swid is used when the identity stream completes without a state.
        serviceSubcomponent.identityManager.state()
            .map { it.c().f() }.first(""),
        serviceSubcomponent.privacyManager.consentSingle(),
        BiFunction<String, ConsentSource, DatadogUserInfo> { swid, consentStatus ->
            DatadogUserInfo(
                application,
                datadogConfiguration.clientToken,
                datadogConfiguration.environmentName,
                "android",
                applicationConfigurationDependencies.brandName,
                serviceSubcomponent.fileManager.deviceInstallId(),
                session.sessionId,
                swid,
                consentStatus.consent()
            )
        }
    )

    fun provideConfigurationStore(
        serviceSubcomponent: AppComponent2,
        configurationSource: Single<DatadogUserInfo>,
        courierProvider: Provider<Courier>
    ): DatadogLogHandler {
        // The Courier is fetched from its Provider only when an error occurs, so building the
        // handler never creates the Courier.
        val onErrorConsumer: (Throwable) -> Unit = { throwable ->
            courierProvider.get().send(NetworkEvent("Exception in receiver queue.", throwable))
        }

        val logHandler = DatadogLogHandler(
            delegate = ConfigSource(configurationSource, onErrorConsumer),
            featureConfigurationCatalog = serviceSubcomponent.resourceLoader,
            queueExceptionHandler = onErrorConsumer
        )
        // distinctUntilChanged drops consecutive equal ConsentSource values, so setConsent runs
        // only when the value changes. An error is passed to onErrorConsumer and ends the stream,
        // after which consent is no longer forwarded to the handler.
        serviceSubcomponent.privacyManager
            .observeConsent()
            .distinctUntilChanged()
            .applySchedulers()
            .subscribe(
                Consumer { consentStatus: ConsentSource ->
                    logHandler.setConsent(consentStatus.consent())
                },
                Consumer<Throwable> { throwable -> onErrorConsumer(throwable) }
            )
        return logHandler
    }
}

/*
 * Builds a stream of ApplicationContext2 values from three sources: followed items, marketing
 * consent status and experiments. The sources are combined with combineLatest, and each
 * combination also gets the fixed brand, platform, environment and session values plus the current
 * device install id. Consent goes through withTimeoutDefault and an error fallback, both using the
 * default config, so a failing consent service does not end the combined stream.
 * createTelexContext wraps such a stream together with a parent Courier in a CourierBundle.
 */
package app.context

import app.consent.ConsentDefaults
import app.consent.ConsentSource
import courier.CourierBundle
import courier.Courier
import app.experimentmeta.toExperimentMetaData
import app.experiments.ExperimentsRepository
import app.identity.DeviceInstallIdRepository
import app.rxutil.withTimeoutDefault
import com.evtetec.experiments.api.model.Experiments
import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import follow.FollowEventSource
import io.reactivex.Observable
import model.Follow
import java.util.concurrent.TimeUnit

/**
 * Combines follows, consent status and experiments into application contexts.
 * The consent status falls back to the default after five seconds or on error.
 */
fun createApplicationContextSource(
    followRepository: FollowEventSource,
    deviceInstallIdRepository: DeviceInstallIdRepository,
    experimentsRepository: ExperimentsRepository,
    marketingPrivacyService: MarketingPrivacyService,
    brandName: String,
    platform: String,
    environment: String,
    sessionId: String,
): Observable<ApplicationContext2> {
    val followsSource = followRepository.observeFollows()
    // onErrorReturnItem turns an error into the default config and then completes. combineLatest
    // keeps using that last consent value while the other sources go on emitting.
    val consentSource = marketingPrivacyService.consentStatus()
        .withTimeoutDefault(
            ConsentDefaults.getDefaultConfig(),
            5,
            TimeUnit.SECONDS,
        )
        .onErrorReturnItem(ConsentDefaults.getDefaultConfig())
    // combineLatest emits nothing until each of the three sources has produced at least one item,
    // so a slow experiments source delays the first context.
    val experimentsSource = experimentsRepository.experiments().toObservable()

    // Any new item from any source rebuilds the whole context from the latest value of each
    // source. For example, a new follow set reuses the last consent status and experiments.
    return Observable.combineLatest(followsSource, consentSource, experimentsSource) { follows, consentStatus, experiments ->
        createApplicationContext(
            deviceInstallIdRepository,
            brandName,
            platform,
            environment,
            sessionId,
            follows,
            consentStatus,
            experiments,
        )
    }
}

/**
 * deviceInstallId() is called again for every combination, so entitlementId reflects the
 * repository's value at that moment rather than a cached one.
 */
private fun createApplicationContext(
    deviceInstallIdRepository: DeviceInstallIdRepository,
    brandName: String,
    platform: String,
    environment: String,
    sessionId: String,
    follows: Set<Follow>,
    oneTrustConsentStatus: ConsentSource,
    experiments: Experiments,
): ApplicationContext2 = ApplicationContext2(
    following = follows,
    entitlementId = deviceInstallIdRepository.deviceInstallId(),
    oneTrustConsentStatus = oneTrustConsentStatus,
    brandName = brandName,
    platform = platform,
    environment = environment,
    sessionId = sessionId,
    experiments = experiments.items().toExperimentMetaData(),
)

fun createTelexContext(
    parent: Courier,
    applicationTelexContextSource: Observable<ApplicationContext2>,
): Courier =
    CourierBundle(parent, applicationTelexContextSource)

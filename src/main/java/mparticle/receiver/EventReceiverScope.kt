package mparticle.receiver

import android.net.Uri
import app.eventbus.EventQueue
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.consent.ConsentState
import com.mparticle.consent.GDPRConsent
import com.mparticle.networking.DomainMapping
import com.mparticle.networking.NetworkOptions
import configuration.ConfigurationRepository
import io.reactivex.Completable
import io.reactivex.Single
import mparticle.dispatch.DispatchStrategy

/**
 * The analytics (mParticle) receiver. It starts the SDK with the data [initializer] gives (keys,
 * identity). Calls made before that are held; once it has started, the [doOnInitialized] hooks run
 * first (they set the first user attributes and follow consent), then the held calls in order. An
 * error of the start or of a hook goes to [exceptionCallback]; after a failed start the receiver
 * stays silent. [kits] are the SDK kits the app carries, by kit id; consent is recorded per kit id.
 */
class EventReceiverScope(
    initializer: Single<MParticleReceiverInitDataProvider>,
    doOnInitialized: List<(TelxReceiver) -> Completable?>,
    private val dispatchStrategy: DispatchStrategy,
    val kits: Map<Int, Class<*>>,
    private val environment: MParticle.Environment,
    private val configuration: MParticleConfiguration,
    exceptionCallback: (Throwable) -> Unit,
) : MParticleReceiver {

    private val queue = EventQueue(
        initializer.flatMapCompletable { data -> Completable.fromAction { start(data) } },
        exceptionCallback,
    )

    init {
        // The hooks run once the SDK has started; what they set reaches it at once.
        queue.enqueue {
            Completable.concat(doOnInitialized.mapNotNull { it(this) })
                .subscribe({}, exceptionCallback)
        }
    }

    private fun start(data: MParticleReceiverInitDataProvider) {
        val options = MParticleOptions.builder(data.context)
            .credentials(data.apiKey, data.apiSecret)
            .environment(environment)
            .identify(data.identity.toRequest())
            .let { if (configuration.trackLocation) it.locationTrackingEnabled("network", 60_000, 100) else it.locationTrackingDisabled() }
            .let { builder -> contentServerDomains()?.let(builder::networkOptions) ?: builder }
            .build()
        MParticle.start(options)
    }

    /**
     * With the setting content.server (a stand-in on this machine), the SDK's endpoints (its
     * configuration, events, identity and audiences) are all at that address, so nothing leaves the
     * machine; the stand-in speaks no TLS, so the SDK keeps its events in its own store.
     */
    private fun contentServerDomains(): NetworkOptions? =
        System.getProperty(ConfigurationRepository.CONTENT_SERVER)?.let { Uri.parse(it).encodedAuthority }?.let { address ->
            NetworkOptions.builder().setDomainMappings(
                listOf(DomainMapping.configMapping(address), DomainMapping.eventsMapping(address),
                    DomainMapping.identityMapping(address), DomainMapping.audienceMapping(address)).map { it.build() }
            ).build()
        }

    private fun withSdk(action: (MParticle) -> Unit) {
        queue.enqueue { MParticle.getInstance()?.let(action) }
    }

    /**
     * Identifies the SDK's user as [identity] (a sign-in, or a sign-out to the anonymous user), then
     * runs [block], so that the user attributes it sets go to that user; [block] runs too when the
     * identity request fails.
     */
    fun identify(identity: MParticleIdentity, block: () -> Unit) {
        withSdk { mParticle ->
            val request = identity.toRequest()
            val task = when (identity) {
                is MParticleIdentityAnon -> mParticle.Identity().logout(request)
                is MParticleIdentityAuthenticated -> mParticle.Identity().login(request)
            }
            task.addSuccessListener { block() }.addFailureListener { block() }
        }
    }

    override fun track(eventName: String, moduleType: TelxReceiver.Origin, analyticsParams: Map<String, Any?>) {
        val attributes = analyticsParams.entries
            .mapNotNull { (key, value) -> value?.let { key to it.toString() } }
            .toMap()
        withSdk { mParticle ->
            dispatchStrategy.dispatch(
                mParticle,
                MPEvent.Builder(eventName, moduleType.eventType).customAttributes(attributes).build(),
            )
        }
    }

    override fun setUserAttribute(key: String, value: Any?) {
        withSdk { mParticle ->
            val user = mParticle.Identity().currentUser ?: return@withSdk
            when (value) {
                null -> user.removeUserAttribute(key)
                is List<*> -> user.setUserAttributeList(key, value.map { it.toString() })
                else -> user.setUserAttribute(key, value)
            }
        }
    }

    override fun setBooleanAttribute(key: String, default: Boolean?, value: Boolean?) {
        setUserAttribute(key, value ?: default)
    }

    override fun setConsent(isOptIn: Boolean, telxMetricType: Int) {
        withSdk { mParticle ->
            val user = mParticle.Identity().currentUser ?: return@withSdk
            user.setConsentState(
                ConsentState.withConsentState(user.consentState)
                    .addGDPRConsentState(telxMetricType.toString(), GDPRConsent.builder(isOptIn).build())
                    .build()
            )
        }
    }
}

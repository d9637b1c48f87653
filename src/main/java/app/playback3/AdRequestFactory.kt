/*
 * Builds the ad request data for a media item from the device advertising ID, a nonce requested
 * with the user's swid, and the current consent result. createAdRequest first resolves the swid
 * from the identity state and asks for a nonce with it, then zips that pair with the advertising
 * ID and consent Singles. buildAdRequest maps the three results, the item's ad info and the launch
 * params onto a GamRequestData. The params map given at construction controls the noAd shortcut
 * and the muted and autoplay flags. The nonce request and the final request both use those flags.
 */
package app.playback3

import android.content.Context
import android.net.Uri
import app.ads.AdRequestProvider
import app.advertising.AdId
import app.advertising.AdvertisingIdService
import app.config2.AdConfig
import app.config2.GamRequestData
import app.config2.PrivacyAdInfo
import app.consent.ConsentSource
import app.content.ConsentState
import app.identity.IdentityProvider
import app.metadata2.MediaItem2
import app.metadata2.StreamType
import app.metadata2.Type
import app.model.AuthorizationPayload
import app.pal.AdRequestParams
import app.pal.PalNonceManager
import app.privacy.PrivacyDataSource
import io.reactivex.Single
import io.reactivex.functions.Function3

class AdRequestFactory(
    private val context: Context,
    private val advertisingIdService: AdvertisingIdService,
    private val identityProvider: IdentityProvider,
    private val marketingPrivacyService: PrivacyDataSource,
    private val palNonceManager: PalNonceManager,
    private val params: Map<String, Any?>,
    private val consentOverride: Boolean
) : AdRequestProvider {

    /**
     * Read once, on first use; a missing or non-Boolean "isMuted" value counts as false.
     */
    private val mutedFlag: Boolean by lazy {
        (params["isMuted"] as? Boolean) ?: false
    }
    private val autoPlayFlag: Boolean by lazy {
        (params["isAutoPlay"] as? Boolean) ?: false
    }

    override fun createAdRequest(
        mediaItem: MediaItem2,
        authorizationPayload: AuthorizationPayload
    ): Single<GamRequestData> {
        // Only a Boolean true matches; the result is then a default GamRequestData, and no
        // identity, advertising, nonce or consent source is queried.
        if (params["noAd"] == true) {
            return Single.just(GamRequestData())
        }

        // Takes the swid from the first identity state; if the stream ends without one or errors,
        // an empty swid is used and the nonce is still requested.
        val nonceWithSwid = identityProvider
            .state()
            .map { it.profile().swid() }
            .first("")
            .onErrorReturnItem("")
            .flatMap { swid -> requestNonceWithSwid(mediaItem, swid) }

        // All three Singles must succeed; an advertising ID or consent error fails the whole
        // request, since swid and nonce errors are recovered upstream.
        return Single.zip(
            advertisingIdService.fetchAdvertisingId(),
            nonceWithSwid,
            marketingPrivacyService.observeResult() as Single<ConsentSource>,
            Function3 { adId: AdId, (swid, nonce): Pair<String, String>, consentSource: ConsentSource ->
                buildAdRequest(
                    adId = adId,
                    swid = swid,
                    nonce = nonce,
                    mediaItem = mediaItem,
                    payload = authorizationPayload,
                    consentSource = consentSource,
                    consentOverride = consentOverride
                )
            }
        )
    }

    private fun requestNonceWithSwid(mediaItem: MediaItem2, swid: String): Single<Pair<String, String>> {
        return fetchNonce(mediaItem, swid)
            .map { nonce -> swid to nonce }
    }
    
    private fun fetchNonce(mediaItem: MediaItem2, swid: String): Single<String> {
        // A Type.NONE item gets an empty nonce without calling the nonce manager; for other types
        // a failed nonce request also yields an empty nonce.
        return if (mediaItem.metadata().type() != Type.NONE) {
            palNonceManager
                .requestNonce(buildPlaybackParams(swid, mediaItem))
                .onErrorReturn { "" }
        } else {
            return Single.just("")
        }
    }

    /**
     * Combines the data source's stored key and label with the status from the zipped consent
     * result.
     */
    private fun buildAdConfig(consentSource: ConsentSource): PrivacyAdInfo {
        return PrivacyAdInfo(
            usPrivacy = marketingPrivacyService.getKey(),
            targetingConsentStatus = consentSource.status(),
            additionalConsent = marketingPrivacyService.getLabel()
        )
    }

    /**
     * The "sz" custom param goes through parseSize, so "640x480" gives Pair(640, 480); an absent
     * or malformed size gives null.
     */
    private fun buildPlaybackParams(swid: String, item: MediaItem2): AdRequestParams {
        return AdRequestParams(
            size = item.adInfo?.customParams()?.get("sz")?.let { it.toString().parseSize() },
            description = item.adInfo?.customParams()?.get("ad.description_url")?.toString(),
            isAutoPlay = autoPlayFlag,
            adTag = AdConfig.sanitizeAdTag(swid),
            isMuted = mutedFlag
        )
    }

    private fun buildAdRequest(
        adId: AdId,
        swid: String,
        nonce: String,
        mediaItem: MediaItem2,
        payload: AuthorizationPayload,
        consentSource: ConsentSource,
        consentOverride: Boolean
    ): GamRequestData {
        val adInfo = mediaItem.adInfo
        // Each lookup tries the typed adInfo field first, then the plain custom param key, then
        // the "ad."-prefixed key; without adInfo the value is null.
        val description = adInfo?.let { it.description() ?: it.customParams()["description_url"] ?: it.customParams()["ad.description_url"] }
        val adUnit = adInfo?.let { it.adUnit() ?: it.customParams()["iu"] ?: it.customParams()["ad.adUnit"] }
        // The authorization id takes precedence over any channel taken from adInfo.
        val channel = mediaItem.authorization()?.id() ?: adInfo?.let { it.channel() ?: it.customTargeting()["chan"]?.toString() }
        payload.token()

        // A blank nonce is sent as null customParams, gdpr is true for every consent status except
        // OPT_IN, and type is "live" only for LIVE streams. noAd is false here, because a true
        // value returned early.
        return GamRequestData(
            appName = Uri.encode(context.applicationInfo.loadLabel(context.packageManager).toString()),
            description = description?.toString(),
            advertisingId = adId.id,
            isLimitAdTrackingEnabled = adId.limitAdTracking,
            adUnit = adUnit?.toString(),
            appBundle = context.packageName,
            customParams = nonce.takeUnless { it.isBlank() },
            swid = swid,
            adTagUrl = AdConfig.sanitizeAdTag(swid),
            advertisingIdType = adId.idType,
            url = null,
            bundleName = context.packageName,
            autoPlay = autoPlayFlag,
            muted = mutedFlag,
            sdkSource = adId.idType,
            sdkVersion = adId.idType,
            type = if (mediaItem.streamType() == StreamType.LIVE) "live" else "vod",
            channel = channel,
            privacy = buildAdConfig(consentSource),
            noAd = (params["noAd"] as? Boolean) ?: false,
            irisAssetUri = swid.hashCode().toString(),
            targetingParams = adInfo?.customParams() ?: emptyMap(),
            streamingParams = adInfo?.customTargeting() ?: emptyMap(),
            gdpr = consentSource.status() != ConsentState.OPT_IN,
            iabConsent = consentOverride
        )
    }
}

package com.evtetec.dmp.internal.conviva

import com.conviva.sdk.ConvivaSdkConstants
import com.evtetec.dmp.ConvivaServiceParameters
import com.evtetec.dmp.PlaybackSession

/**
 * The content info of one Conviva session: the service's values, then the session's init and
 * media parameters and whatever the bindings add while it plays. A null value removes its key.
 */
internal class ConvivaSessionData private constructor(
    private val fields: MutableMap<String, Any>,
) {

    constructor(parameters: ConvivaServiceParameters, playerName: String) : this(
        linkedMapOf(
            ConvivaSdkConstants.PLAYER_NAME to playerName,
            "platform" to parameters.platform.value,
            "production" to parameters.production.toString(),
        ),
    )

    /** Whether the bandwidth and resolution constraints of the session are reported. */
    var reportConstraintProperties: Boolean = false
        private set

    var drmProtectionType: String?
        get() = fields["drmProtectionType"] as? String
        set(value) = addValues(mapOf("drmProtectionType" to value))

    val allFields: Map<String, Any>
        get() = fields.toMap()

    fun copy(): ConvivaSessionData =
        ConvivaSessionData(LinkedHashMap(fields)).also {
            it.reportConstraintProperties = reportConstraintProperties
        }

    fun addValues(values: Map<String, Any?>) {
        values.forEach { (key, value) ->
            if (value == null) fields.remove(key) else fields[key] = value
        }
    }

    fun addConvivaInitParameters(parameters: PlaybackSession.ConvivaInitParameters) {
        addValues(
            mapOf(
                ConvivaSdkConstants.ASSET_NAME to parameters.assetName,
                ConvivaSdkConstants.VIEWER_ID to parameters.viewerId,
                "playerLocation" to parameters.playerLocation,
                "prt" to parameters.prt.value,
                "sessionId" to parameters.sessionId,
                "startType" to parameters.startType,
            ) + parameters.anonymizedOverrides + parameters.extras,
        )
    }

    fun addConvivaMediaParameters(parameters: PlaybackSession.ConvivaMediaParameters) {
        reportConstraintProperties =
            parameters.bandwidthConstraint != null || parameters.resolutionConstraint != null
        addValues(
            mapOf(
                ConvivaSdkConstants.IS_LIVE to if (parameters.streamType.isLive()) {
                    ConvivaSdkConstants.StreamType.LIVE
                } else {
                    ConvivaSdkConstants.StreamType.VOD
                },
                "alternateBroadcast" to parameters.alternateBroadcast,
                "channel" to parameters.channel,
                "connectionType" to parameters.connectionType,
                "contentSource" to parameters.contentSource,
                "downloadQuality" to parameters.downloadQuality?.value,
                "franchise" to parameters.franchise,
                "genre" to parameters.genre,
                "language" to parameters.language,
                "league" to parameters.league,
                "multiview" to parameters.multiview?.value,
                "mvpd" to parameters.mvpd,
                "programType" to parameters.programType.value,
                "senderDevice" to parameters.senderDevice,
                "senderType" to parameters.senderType,
                "senderVersion" to parameters.senderVersion,
                "sport" to parameters.sport,
                "streamType" to parameters.streamType.value,
                "viewingMode" to parameters.viewingMode?.value,
                "bandwidthConstraint" to parameters.bandwidthConstraint?.value,
                "localBandwidthConstraintType" to parameters.localBandwidthConstraintType?.value,
                "localBandwidthConstraintValue" to parameters.localBandwidthConstraintValue?.toString(),
                "resolutionConstraint" to parameters.resolutionConstraint?.value,
                "resolutionConstraintValue" to parameters.resolutionConstraintValue?.toString(),
            ) + parameters.extras,
        )
    }
}

// Stand-in for the IAB Open Measurement SDK (partner build), which no registry serves: only the members the app calls.
package com.iab.omid.library.northwind.adsession

import android.view.View
import com.iab.omid.library.northwind.Omid
import java.lang.ref.WeakReference

/** The measuring partner: its name and the version of its integration. */
class Partner private constructor(val name: String, val version: String) {
    companion object {
        fun createPartner(name: String, version: String): Partner {
            require(name.isNotBlank() && version.isNotBlank()) { "Partner name and version must not be blank" }
            return Partner(name, version)
        }
    }
}

enum class CreativeType { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }

enum class ImpressionType { DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER }

enum class Owner { NATIVE, JAVASCRIPT, NONE }

/** A verification vendor's script: its key, url and parameters. */
class VerificationScriptResource private constructor(
    val vendorKey: String?,
    val resourceUrl: String,
    val verificationParameters: String?,
) {
    companion object {
        fun createVerificationScriptResourceWithParameters(
            vendorKey: String,
            resourceUrl: java.net.URL,
            verificationParameters: String?,
        ): VerificationScriptResource = VerificationScriptResource(vendorKey, resourceUrl.toString(), verificationParameters)
    }
}

/** Who reports what in a session: the creative's kind, when an impression counts, and which side reports it. */
class AdSessionConfiguration private constructor(
    val creativeType: CreativeType,
    val impressionType: ImpressionType,
    val impressionOwner: Owner,
    val mediaEventsOwner: Owner,
    val isolateVerificationScripts: Boolean,
) {
    companion object {
        fun createAdSessionConfiguration(
            creativeType: CreativeType,
            impressionType: ImpressionType,
            impressionOwner: Owner,
            mediaEventsOwner: Owner,
            isolateVerificationScripts: Boolean,
        ): AdSessionConfiguration {
            require(impressionOwner != Owner.NONE) { "Impression owner is none" }
            return AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolateVerificationScripts)
        }
    }
}

/** A native session's context: the partner, the service script and the vendors' scripts. */
class AdSessionContext private constructor(
    val partner: Partner,
    val omidJsScriptContent: String,
    val verificationScriptResources: List<VerificationScriptResource>,
    val contentUrl: String?,
    val customReferenceData: String?,
) {
    companion object {
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScriptContent: String,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?,
        ): AdSessionContext = AdSessionContext(partner, omidJsScriptContent, verificationScriptResources, contentUrl, customReferenceData)
    }
}

/** Told when something may cover the ad view: the view and the reasons. */
fun interface PossibleObstructionListener {
    fun onPossibleObstructionsDetected(sessionId: String, reasons: List<String>)
}

/**
 * One ad's measurement session: it watches the registered ad view from [start] to [finish]. Events
 * are only taken while it runs. Nothing is reported to any server here.
 */
class AdSession private constructor(
    val configuration: AdSessionConfiguration,
    val context: AdSessionContext,
) {
    val adSessionId: String = java.util.UUID.randomUUID().toString()
    private var adView: WeakReference<View>? = null
    private var obstructionListener: PossibleObstructionListener? = null
    var isStarted: Boolean = false
        private set
    var isFinished: Boolean = false
        private set
    internal var hasMediaEvents = false
    internal var hasAdEvents = false

    fun registerAdView(view: View?) {
        check(!isFinished) { "AdSession is finished" }
        adView = view?.let { WeakReference(it) }
    }

    fun setPossibleObstructionListener(listener: PossibleObstructionListener?) {
        obstructionListener = listener
    }

    fun start() {
        check(Omid.isActive) { "Method called before OM SDK activation" }
        if (isStarted) return
        isStarted = true
        if (adView?.get() == null) obstructionListener?.onPossibleObstructionsDetected(adSessionId, listOf("noAdView"))
    }

    fun finish() {
        if (isFinished) return
        isFinished = true
        adView = null
    }

    internal fun checkRunning() {
        check(isStarted) { "AdSession is not started" }
        check(!isFinished) { "AdSession is finished" }
    }

    companion object {
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext): AdSession {
            check(Omid.isActive) { "Method called before OM SDK activation" }
            return AdSession(configuration, context)
        }
    }
}

/** The ad's own events: loaded (once, with its properties) and the impression (once). */
class AdEvents private constructor(private val adSession: AdSession) {
    var loadedProperties: com.iab.omid.library.northwind.adsession.media.VastProperties? = null
        private set
    var impressionOccurred: Boolean = false
        private set

    fun loaded(vastProperties: com.iab.omid.library.northwind.adsession.media.VastProperties) {
        adSession.checkRunning()
        check(loadedProperties == null) { "Loaded event can only be sent once" }
        loadedProperties = vastProperties
    }

    fun impressionOccurred() {
        adSession.checkRunning()
        check(!impressionOccurred) { "Impression event can only be sent once" }
        impressionOccurred = true
    }

    companion object {
        fun createAdEvents(adSession: AdSession): AdEvents {
            check(!adSession.hasAdEvents) { "AdEvents already exists for AdSession" }
            check(!adSession.isStarted) { "AdSession is started" }
            adSession.hasAdEvents = true
            return AdEvents(adSession)
        }
    }
}

/*
 * Turns app events into analytics calls and user attributes. allHandlers gathers thirteen
 * registrations, and each one ties a single event class to a track function that receives the
 * event, its EventContextChain and an EventReceiverScope. Several track functions look for the
 * first context of a given type in the chain. Each one then either sends a named event with a
 * parameter map through trackEvent or writes user attributes. Sign-in, registration and sign-out
 * only act when an ApplicationContext is present, and they wrap their writes in an identity or
 * share scope keyed by the profile swid. setInitialUserAttributes writes the starting attribute
 * set, and it shares the follow, entitlement, anonymous swid and consent helpers with the event
 * handlers.
 */
package app.analytics

import app.analytics.events.AccountCreatedEvent as RegistrationEvent
import app.analytics.events.SignInEvent
import app.analytics.events.SignOutEvent
import app.context2.ApplicationTelxContext as ApplicationContext
import app.consent.ConsentSource
import app.consent.CookieCategory
import app.content.ConsentState
import app.content.Content2 as Content
import context.DeviceContext
import context.TelemetryTimeContext
import deeplink.DeepLinkEvent
import app.entity.lead.ZalraTiaContext
import app.analytics.events.ProfileEvent
import eventbus.EventContextChain
import events.EventHandlerRegistration
import model.Follow.FollowType
import java.util.Locale
import app.resources.OneIdEvent
import app.home.HomeEvent
import navigation.NavClickEvent
import navigation.NavTapEvent
import privacy.ConsentEvent
import share.ServiceComponent
import tags.TagsEvent
import team.TeamAssemblyEvent
import mparticle.receiver.EventReceiverScope
import telemetry.IdentityScope
import telemetry.ShareScope
import mparticle.receiver.TelxReceiver
import telemetry.withIdentity
import telemetry.withScope
import app.context.ApplicationContext2 as AnalyticsContext
import tracking.buildUserAttributes
import tracking.trackEvent
import tracking.trackNavInteraction
import util.mapOfNotNull

/**
 * Every registration names EventReceiverScope as the receiver type and passes the event, chain and
 * receiver unchanged to the matching private track function.
 */
fun allHandlers(): Set<EventHandlerRegistration> = setOf(
    createSignInHandler(),
    createSignOutHandler(),
    createRegistrationHandler(),
    createNavItemTappedHandler(),
    createNavItemSelectedHandler(),
    createProfileHandler(),
    createOneIdHandler(),
    createShareHandler(),
    createDeepLinkHandler(),
    createHomeHandler(),
    createTeamHandler(),
    createTagsHandler(),
    createConsentStateHandler()
)

private fun createShareHandler() = EventHandlerRegistration(
    ServiceComponent::class.java,
    EventReceiverScope::class.java
) { event, chain, receiver -> trackShareEvent(event, chain, receiver) }

private fun createOneIdHandler() = EventHandlerRegistration(
    OneIdEvent::class.java,
    EventReceiverScope::class.java
) { event, chain, receiver -> trackOneIdEvent(event, chain, receiver) }

private fun createTagsHandler() = EventHandlerRegistration(
    TagsEvent::class.java,
    EventReceiverScope::class.java
) { event, chain, receiver -> trackTagsEvent(event, chain, receiver) }

private fun createDeepLinkHandler() = EventHandlerRegistration(
    DeepLinkEvent::class.java,
    EventReceiverScope::class.java
) { event, chain, receiver -> trackDeepLinkEvent(event, chain, receiver) }

private fun createProfileHandler() = EventHandlerRegistration(
    ProfileEvent::class.java,
    EventReceiverScope::class.java
) { event, chain, receiver -> trackProfileEvent(event, chain, receiver) }

private fun createTeamHandler() = EventHandlerRegistration(
    TeamAssemblyEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackTeamEvent(e, ec, r) }

private fun createHomeHandler() = EventHandlerRegistration(
    HomeEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackHomeEvent(e, ec, r) }

/**
 * Click and tap events for a navigation item both reach trackNavEvent with the item title, so they
 * produce identical analytics.
 */
private fun createNavItemSelectedHandler() = EventHandlerRegistration(
    NavClickEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackNavItemSelected(e, ec, r) }

private fun createNavItemTappedHandler() = EventHandlerRegistration(
    NavTapEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackNavItemTapped(e, ec, r) }

private fun createSignInHandler() = EventHandlerRegistration(
    SignInEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackSignIn(e, ec, r) }

private fun createSignOutHandler() = EventHandlerRegistration(
    SignOutEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackSignOut(e, ec, r) }

private fun createConsentStateHandler() = EventHandlerRegistration(
    ConsentEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackConsentState(e, ec, r) }

private fun createRegistrationHandler() = EventHandlerRegistration(
    RegistrationEvent::class.java,
    EventReceiverScope::class.java
) { e, ec, r -> trackRegistration(e, ec, r) }

private fun trackShareEvent(
    event: ServiceComponent,
    ctx: EventContextChain,
    receiver: EventReceiverScope
) {
    // Only the first ZalraTiaContext is used. Without one, page_name is left out of the
    // parameters.
    val layoutCtx = ctx.asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()
    // The whole chain is passed to trackEvent, not only the layout context found above.
    receiver.trackEvent(
        "share interaction",
        ctx,
        buildShareParams(event, layoutCtx?.reference)
    )
}

/**
 * event_detail and content_shared are always given. The other four entries are null when their
 * source is missing, and content_id and share_method are also null when the string is blank, such
 * as a shareMethod of "  ".
 */
private fun buildShareParams(
    event: ServiceComponent,
    reference: Content.ContentReference2?
) = mapOfNotNull(
    "event_detail" to event.action.value,
    "content_shared" to event.contentShared,
    event.content?.let { "share_content_type" to it.resolveSource() },
    event.contentId?.takeIf(String::isNotBlank)?.let { "content_id" to it },
    event.shareMethod?.takeIf(String::isNotBlank)?.let { "share_method" to it },
    reference?.let { "page_name" to it.getContentType() }
)

private fun trackOneIdEvent(
    event: OneIdEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    receiver.trackEvent("oneid interaction", ec, buildLoginParams(event))
}

/**
 * Produces a single event_detail of the form action:status, and only the action "login" is
 * renamed. A successful login gives "sign-in:success", and an unsuccessful "register" gives
 * "register:attempt".
 */
private fun buildLoginParams(event: OneIdEvent) = mapOf(
    "event_detail" to event.let { e ->
        val action = if (e.action == "login") "sign-in" else e.action
        val status = if (e.success) "success" else "attempt"
        "$action:$status"
    }
)

private fun trackTagsEvent(
    event: TagsEvent,
    ctx: EventContextChain,
    receiver: EventReceiverScope
) {
    // These start empty and are still written below when the chain has no AnalyticsContext, so all
    // three attributes are then set to empty lists.
    var tags = emptyList<String>()
    var electionsTags = emptyList<String>()
    var liveActivities = emptyList<String>()

    // Follows are split by type. For ELECTION a, SERIES b, LIVE_ACTIVITY c and CHARACTER d,
    // electionsTags is [a], liveActivities is [c] and tags is [b, d]: every other type goes into
    // tags.
    ctx.asSequence().filterIsInstance<AnalyticsContext>().firstOrNull()?.let { app ->
        val groups = app.following.groupBy { it.type }
        electionsTags = groups[FollowType.ELECTION]?.map { it.id } ?: emptyList()
        liveActivities = groups[FollowType.LIVE_ACTIVITY]?.map { it.id } ?: emptyList()
        tags = groups
            .filterKeys { it != FollowType.ELECTION && it != FollowType.LIVE_ACTIVITY }
            .values.flatten().map { it.id }
    }

    receiver.setUserAttribute("tags", tags)
    receiver.setUserAttribute("electionsTags", electionsTags)
    receiver.setUserAttribute("liveActivities.optIn", liveActivities)
}

/**
 * The title is lowercased with the English locale, so the result does not vary with the device
 * locale. A title "Home" gives nav_click "menu:home". The event is sent first, and then the same
 * chain and lowercased title go to trackNavInteraction.
 */
fun trackNavEvent(
    receiver: EventReceiverScope,
    contextChain: EventContextChain,
    navItem: String
) {
    val page = navItem.lowercase(Locale.ENGLISH)
    receiver.trackEvent("global nav interaction", contextChain, mapOf("nav_click" to "menu:$page"))
    trackNavInteraction(receiver, contextChain, navItem.lowercase(Locale.ENGLISH), page)
}

private fun trackHomeEvent(
    event: HomeEvent,
    ctx: EventContextChain,
    receiver: EventReceiverScope
) {
    // The event's fields are not read, so only the fixed name and the chain are sent. The team and
    // deep link handlers below work the same way.
    receiver.trackEvent("home initialized", ctx)
}

private fun trackTeamEvent(
    event: TeamAssemblyEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    receiver.trackEvent("team assembly initialized", ec)
}

private fun trackNavItemSelected(
    event: NavClickEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    trackNavEvent(receiver, ec, event.navItem.title)
}

private fun trackNavItemTapped(
    event: NavTapEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    trackNavEvent(receiver, ec, event.navItem.title)
}

private fun trackDeepLinkEvent(
    event: DeepLinkEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    receiver.trackEvent("deep link received", ec)
}

private fun trackProfileEvent(
    event: ProfileEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    // With no AnalyticsContext this passes null, and the follow attributes are still written, as
    // empty ids with counts of "0".
    val analyticsContext = ec.asSequence().filterIsInstance<AnalyticsContext>().firstOrNull()
    receiver.setFollowAttributes(analyticsContext)
}

private fun trackSignIn(
    event: SignInEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    // Nothing is written when the chain has no ApplicationContext.
    val appContext = ec.asSequence().filterIsInstance<ApplicationContext>().firstOrNull()
    appContext?.let { context ->
        withContext(context, receiver) {
            receiver.setLoggedInAttributes(context)
        }
        receiver.setUserAttribute("entitlements_active_period", 0)
    }
}

private fun EventReceiverScope.setLoggedInAttributes(
    context: ApplicationContext
) {
    setUserAttribute("swid", context.profile.swid)
    setUserAttribute("login_status", true)
}

private fun trackSignOut(
    event: SignOutEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    val appContext = ec.asSequence().filterIsInstance<ApplicationContext>().firstOrNull()
    val analyticsContext = ec.asSequence().filterIsInstance<AnalyticsContext>().firstOrNull()

    // Sign-out runs its writes in a ShareScope built from the swid and needs only the
    // ApplicationContext. A missing AnalyticsContext just skips the entitlement attribute.
    appContext?.let { appCtx ->
        receiver.withScope(ShareScope(appCtx.profile.swid), {
            receiver.setSignedOutAttributes(appCtx, analyticsContext)
        })
    }
}

/**
 * login_status becomes false here, but the entitlement and anonymous swid helpers test the
 * profile's own isLoggedIn flag, so they only write when that profile reports not logged in.
 */
private fun EventReceiverScope.setSignedOutAttributes(
    appContext: ApplicationContext,
    analyticsContext: AnalyticsContext?
) {
    setUserAttribute("swid", appContext.profile.swid)
    setUserAttribute("login_status", false)
    analyticsContext?.let { setEntitlementAttributes(appContext, it) }
    setAnonymousSwid(appContext)
}

private fun trackConsentState(
    event: ConsentEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    // Each parameter starts from the categories whose consentStatus state matches, then keeps only
    // those whose state in event.consent differs. A category that is OPT_IN in consentStatus but
    // OPT_OUT in event.consent lands in opt_in_purposes, while one that is OPT_IN in both is left
    // out.
    receiver.trackEvent(
        "consent state",
        ec,
        mapOf(
            "opt_in_purposes" to filterConsentPurposes(
                event.consentStatus,
                ConsentState.OPT_IN
            ) { category, state ->
                hasOptInChanged(event, category, state)
            },
            "opt_out_purposes" to filterConsentPurposes(
                event.consentStatus,
                ConsentState.OPT_OUT
            ) { category, state ->
                hasOptOutChanged(event, category, state)
            }
        )
    )
    // The user attributes, by contrast, list every category in each state without comparing
    // against event.consent.
    receiver.setConsentAttributes(event.consentStatus)
}

/**
 * state is the consentStatus state that already matched the wanted option, so this is true when
 * event.consent holds something else. hasOptOutChanged makes the identical comparison.
 */
private fun hasOptInChanged(
    event: ConsentEvent,
    category: CookieCategory,
    state: ConsentState
) = event.consent.stateOf(category) != state

private fun hasOptOutChanged(
    event: ConsentEvent,
    category: CookieCategory,
    state: ConsentState
) = event.consent.stateOf(category) != state

private fun trackRegistration(
    event: RegistrationEvent,
    ec: EventContextChain,
    receiver: EventReceiverScope
) {
    val appContext = ec.asSequence().filterIsInstance<ApplicationContext>().firstOrNull()
    // Follows the same flow as sign-in, and also sets abandoned_registration to false.
    appContext?.let { context ->
        withContext(context, receiver) {
            receiver.setRegisteredAttributes(context)
        }
        receiver.setUserAttribute("entitlements_active_period", 0)
    }
}

private fun EventReceiverScope.setRegisteredAttributes(
    context: ApplicationContext
) {
    setUserAttribute("swid", context.profile.swid)
    setUserAttribute("login_status", true)
    setUserAttribute("abandoned_registration", false)
}

/**
 * Writes each pair in sequence order, passing null values on as they are.
 */
private fun TelxReceiver.setUserAttributes(
    attributes: Sequence<Pair<String, Any?>>
) {
    attributes.forEach { (key, value) -> setUserAttribute(key, value) }
}

private fun TelxReceiver.setTelemetryAttributes(
    context: AnalyticsContext,
    appContext: ApplicationContext,
    deviceContext: DeviceContext,
    timeContext: TelemetryTimeContext
) = setUserAttributes(
    buildUserAttributes(context, appContext, deviceContext, timeContext)
)

// The entitlement id is only reported for users who are not logged in.
private fun TelxReceiver.setEntitlementAttributes(
    appContext: ApplicationContext,
    analyticsContext: AnalyticsContext
) {
    val entitlementId = analyticsContext.entitlementId
    if (!appContext.profile.isLoggedIn) {
        setUserAttribute("entitlement_id", entitlementId)
    }
}

private fun TelxReceiver.setFollowAttributes(analyticsContext: AnalyticsContext?) {
    val groups = analyticsContext?.following?.groupBy { it.type }

    // Reports at most 1000 followed ids per type, joined by commas, plus their count.
    fun joinFollowIds(type: FollowType): Pair<String, String> {
        // take runs before map, so 1200 series follows give 1000 ids and the count "1000". The
        // count is sent as a string.
        val ids = groups?.get(type).orEmpty().take(1000).map { it.id }
        return ids.joinToString(",") to ids.size.toString()
    }

    // Follows of any other type are not reported by these attributes.
    val (charIds, charCount) = joinFollowIds(FollowType.CHARACTER)
    val (crIds, crCount) = joinFollowIds(FollowType.CREATOR)
    val (sIds, sCount) = joinFollowIds(FollowType.SERIES)

    setUserAttribute("follow_character_id", charIds)
    setUserAttribute("follow_creator_id", crIds)
    setUserAttribute("follow_series_id", sIds)
    setUserAttribute("follow_character_count", charCount)
    setUserAttribute("follow_creator_count", crCount)
    setUserAttribute("follow_series_count", sCount)
}

/**
 * Several values are fixed defaults: auto_start false, entitlements_active_period 0,
 * abandoned_registration true and gdpr_choices "0". The attributes built from all four contexts
 * are written last.
 */
fun setInitialUserAttributes(
    receiver: TelxReceiver,
    analyticsContext: AnalyticsContext,
    applicationTelxContext: ApplicationContext,
    deviceContext: DeviceContext,
    telemetryTimeContext: TelemetryTimeContext
) {
    receiver.setUserAttribute("auto_start", false)
    receiver.setUserAttribute("swid", applicationTelxContext.profile.swid)
    receiver.setBooleanAttribute("legacy_user", null, applicationTelxContext.legacyUser)
    receiver.setUserAttribute("push_enabled", applicationTelxContext.notificationsEnabled)
    // The country is lowercased with the English locale, so "US" is stored as "us".
    receiver.setUserAttribute("\$Country", applicationTelxContext.locale.country.lowercase(Locale.ENGLISH))
    receiver.setBooleanAttribute("login_status", null, applicationTelxContext.profile.isLoggedIn)
    receiver.setFollowAttributes(analyticsContext)
    receiver.setUserAttribute("entitlements_active_period", 0)
    receiver.setEntitlementAttributes(applicationTelxContext, analyticsContext)
    receiver.setAnonymousSwid(applicationTelxContext)
    receiver.setBooleanAttribute("abandoned_registration", null, true)
    receiver.setUserAttribute("app_brand", analyticsContext.brandName)
    receiver.setUserAttribute("gdpr_choices", "0")
    receiver.setConsentAttributes(analyticsContext.oneTrustConsentStatus)
    receiver.setTelemetryAttributes(analyticsContext, applicationTelxContext, deviceContext, telemetryTimeContext)
}

/**
 * The anonymous swid is the profile swid itself, and it is written only while the profile is not
 * logged in.
 */
private fun TelxReceiver.setAnonymousSwid(
    appContext: ApplicationContext
) {
    if (!appContext.profile.isLoggedIn) {
        setUserAttribute("anonymous_swid", appContext.profile.swid)
    }
}

/**
 * Each value is a comma-separated list of category ids, or an empty string when no category is in
 * that state.
 */
fun TelxReceiver.setConsentAttributes(consentStatus: ConsentSource) {
    setUserAttribute(
        "opt_in_selections",
        filterConsentPurposes(consentStatus, ConsentState.OPT_IN)
    )
    setUserAttribute(
        "opt_out_selections",
        filterConsentPurposes(consentStatus, ConsentState.OPT_OUT)
    )
}

/**
 * Walks CookieCategory.entries in order and keeps a category only if its state equals
 * consentOption and extraFilter also agrees; the default filter accepts all. The kept ids are
 * joined with commas, so for a OPT_IN, b OPT_OUT and c OPT_IN, asking for OPT_IN gives "a,c".
 */
fun filterConsentPurposes(
    consentStatus: ConsentSource,
    consentOption: ConsentState,
    extraFilter: (CookieCategory, ConsentState) -> Boolean = { _, _ -> true }
): String {
    return CookieCategory.entries
        .map { it to consentStatus.stateOf(it) }
        .filter { (category, state) ->
            val baseMatch = state == consentOption
            baseMatch && extraFilter(category, state)
        }.joinToString(",") { it.first.id }
}

private fun withContext(
    context: ApplicationContext,
    receiver: EventReceiverScope,
    block: () -> Unit
) {
    // Sign-in and registration run their attribute writes through this scope, which is built from
    // the profile swid and identity.
    receiver.withIdentity(IdentityScope(context.profile.swid, context.profile.identity), block)
}

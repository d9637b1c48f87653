/*
 * Turns media event property maps into Adobe analytics variables and builds the Adobe media object
 * for content. mapToAnalyticsKeys is the entry point. It picks one of the two key tables and
 * renames each present, non-null property. It passes each value through normalizeValue, which may
 * branch into the duration, date and start type helpers, and then may add derived default fields.
 * The helpers keep no state, but duration handling reads stream_type from the same property map to
 * detect live streams.
 */
package adobe.media

import com.adobe.marketing.mobile.Media
import com.mparticle.media.events.MediaContent
import com.mparticle.media.events.MediaEvent
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt
import playback.PlaybackTrigger

/**
 * Stateless utility for mapping MediaEvent fields to Adobe Analytics key-value pairs.
 */
object AnalyticsMapper {

    /**
     * Maps each source property name to its Adobe key for content tracking; properties with no
     * entry here are left out of the output.
     */
    val contentKeyMap: Map<String, String> = mapOf(
        "stream_format" to "a.media.format",
        "content_season" to "a.media.season",
        "content_airing_id" to "media.airing_id",
        "media_binge_play_count" to "media.video_binge_play_count",
        "content_id" to "media.id",
        "content_title" to "a.media.friendlyName",
        "content_type" to "a.media.streamType",
        "content_duration" to "a.media.length",
        "complete_episode" to "media.full_episode",
        "media_video_is_mute" to "media.is_mute",
        "media_content_lock_flag" to "media.content_lock_flag",
        "media_orientation" to "media.orientation",
        "playerName" to "a.media.playerName",
        "media_video_start_source" to "media.video_start_source",
        "media_page_view_type_value" to "media.page_view_type",
        "startType" to "media.start_type",
        "stream_type" to "a.contentType",
        "content_placement" to "media.placement",
        "page_name" to "page_name",
        "app_build" to "app_build",
        "app_name" to "app_name",
        "app_version" to "app_version",
        "platform_type" to "platform_type",
        "live_channel_date_modified" to "live_channel_date_modified",
        "live_channel_first_published" to "live_channel_first_published",
        "content_asset_title" to "media.asset_title",
        "content_date_modified" to "media.date_modified",
        "content_first_published" to "media.first_published",
        "content_tags" to "media.tags",
        "content_topic" to "media.topic",
        "content_topic_segment" to "media.topic_segment",
        "content_view_type" to "media.view_type",
        "site" to "site",
        "content_object_type" to "media.object_type",
        "content_hic_category" to "media.hic_category",
        "content_source" to "media.source",
        "content_location" to "media.location",
        "content_reporter" to "media.reporter",
        "content_time_of_day" to "time_of_day",
        "content_is_breaking" to "breaking_news",
        "media_story_byline" to "media.story_byline",
        "media_story_id" to "media.story_id",
        "media_story_reporter" to "media.story_reporter",
        "editorial_ad_keywords" to "editorial_ad_keywords",
        "content_affiliate" to "media.affiliate_name",
        "content_module" to "section3",
        "content_position" to "media.position_number",
        "swid" to "swid",
        "portal" to "portal",
        "a.appid" to "a.appid",
        "envName" to "envName",
        "prev_name" to "prev_name",
        "orientation" to "orientation",
        "ad_content_advertiser" to "a.media.ad.advertiser",
        "ad_content_campaign" to "a.media.ad.campaign",
        "ad_content_creative" to "a.media.ad.creative",
        "ad_content_placement" to "a.media.ad.placement",
        "ad_content_site_id" to "a.media.ad.site",
        "content_show" to "a.media.show",
        "content_episode" to "a.media.episode",
        "content_asset_id" to "a.media.asset",
        "content_genre" to "a.media.genre",
        "content_first_air_date" to "a.media.airDate",
        "content_digital_date" to "a.media.digitalDate",
        "content_rating" to "a.media.rating",
        "content_originator" to "a.media.originator",
        "content_network" to "a.media.network",
        "content_show_type" to "a.media.type",
        "content_mvpd" to "a.media.pass.mvpd",
        "content_authorized" to "a.media.pass.auth",
        "content_daypart" to "a.media.dayPart",
        "content_show" to "a.media.show",
        "content_feed" to "a.media.feed",
    )

    /**
     * Used instead of contentKeyMap when isAd is true, so content fields such as content_title are
     * not sent with ad tracking.
     */
    val adKeyMap: Map<String, String> = mapOf(
        "ad_content_asset_name" to "a.media.ad.friendlyName",
        "ad_content_creative_url" to "a.media.ad.creativeUrl",
        "ad_content_creative_id" to "a.media.ad.creativeId",
        "ad_content_playerName" to "a.media.ad.playerName",
        "ad_content_position" to "a.media.ad.podPosition",
        "ad_content_id" to "a.media.ad.id",
        "ad_content_pod_friendlyName" to "a.media.ad.podFriendlyName",
        "ad_content_podIndex" to "a.media.ad.podIndex",
        "ad_content_podSecond" to "a.media.ad.podSecond",
        "ad_content_advertiser" to "a.media.ad.advertiser",
        "ad_content_campaign" to "a.media.ad.campaign",
        "ad_content_creative" to "a.media.ad.creative",
        "ad_content_placement" to "a.media.ad.placement",
        "ad_content_site_id" to "a.media.ad.site",
    )

    /**
     * Maps source properties to their Adobe keys.
     *
     * @param properties Source properties.
     * @param isAd Whether to use ad fields.
     * @param addDefaults Whether to include default fields.
     */
    fun mapToAnalyticsKeys(
        properties: Map<String, Any?>,
        isAd: Boolean,
        addDefaults: Boolean
    ): Map<String, Any?> {
        val keyMap = if (isAd) adKeyMap else contentKeyMap

        // Absent or null properties produce no entry; if two source keys map to one Adobe key,
        // toMap keeps the later pair in table order. Normalization is keyed by the Adobe name, not
        // the source name.
        val mapped = keyMap
            .mapNotNull { (source, adobe) ->
                properties[source]?.let { adobe to it }
            }
            .toMap()
            .mapValues { (adobeKey, value) ->
                normalizeValue(adobeKey, value, properties)
            }
            .toMutableMap()

        // Defaults are written after mapping, so they overwrite any same-named key already in the
        // result.
        if (addDefaults) addDefaultFields(properties, mapped)

        return mapped
    }

    /**
     * Normalizes a single value for a given Adobe key.
     */
    fun normalizeValue(adobeKey: String, value: Any, properties: Map<String, Any?>): Any? {
        // 1. Reject/replace known sentinel strings
        if (value == "*null" || value == "NA" || value == "") {
            // Sentinels are checked before the field rules, so a duration or date sent as "NA"
            // becomes "none" rather than a number or trimmed string.
            return if (adobeKey == "media.view_type") "N/A" else "none"
        }

        // 2. Field-specific rules
        when (adobeKey) {
            "media.full_episode" -> {
                // Compares by equality with strings, so a numeric 1 or 1.0 is not equal to "1" and
                // passes through unchanged.
                return when (value) {
                    "0", "0.0" -> "false"
                    "1", "1.0" -> "true"
                    else -> value
                }
            }
            "a.media.length" -> {
                // For example, "90000" milliseconds becomes 90 seconds; 0 or an unparseable value
                // on a live stream becomes 86400.
                return getDurationValue(value, properties)
            }
            "live_channel_date_modified",
            "live_channel_first_published",
            "media.date_modified",
            "media.first_published",
            "a.media.airDate",
            "a.media.digitalDate" -> {
                // Non-string values are converted to text first, so this branch always yields a
                // String.
                return normalizeDateString(value.toString())
            }
            "media.start_type" -> {
                return mapStartType(value)
            }
        }

        // Keys with no rule, including every ad key, keep their original value and type.
        return value
    }

    fun addDefaultFields(
        properties: Map<String, Any?>,
        vars: MutableMap<String, Any?>,
    ): Map<String, Any?> {
        // Falls back to the default locale's language code when language is absent or null.
        vars["media.content_language"] = properties["language"] ?: Locale.getDefault().language
        // Set on every call, so it reflects mapping time rather than the event's own time.
        vars["client_time"] = System.currentTimeMillis()
        // Missing, null or blank values such as "  " become "Y"; any other text is kept as given.
        vars["ads_personalization"] = properties["ads_personalization"]
            ?.toString()
            ?.takeIf { it.isNotBlank() }
            ?: "Y"
        // Only the exact text "true" yields true; "TRUE", "yes" or a missing value give false.
        vars["media.persisted_playback"] = (properties["media_persisted_playback"]?.toString().orEmpty() == "true")
        // A page name equal to "home" in any case keeps its original spelling, so "Home" stays
        // "Home"; anything else, or no page name, gives "interior".
        vars["section"] = properties["page_name"]
            ?.takeIf { it.toString().lowercase(Locale.getDefault()) == "home" } ?: "interior"
        // Requires stream_type to equal "live" ignoring case, unlike the prefix test in
        // isLiveStream, so "live_event" yields tile_group here while getDurationValue still treats
        // it as live.
        vars["section2"] = properties["stream_type"]
            ?.takeIf { it.toString().lowercase(Locale.ROOT) == "live" }
            ?.let { "live_epg" } ?: "tile_group"
        return vars
    }

    // Live streams without a duration are reported as one day
    fun getDurationValue(value: Any?, properties: Map<String, Any?>): Any {
        // toSeconds turns milliseconds into whole seconds; null or non-numeric input counts as 0.
        val duration = value.toSeconds()

        val isLive = isLiveStream(properties)

        // isLive is null when stream_type is missing, and comparing with true treats that as not
        // live. The live fallback is a Long, while other results are Int.
        return if (duration == 0 && isLive == true) {
            86400L
        } else {
            duration
        }
    }

    fun normalizeDateString(dateString: String): String {
        // Replaces every "T", not only the date-time separator, then keeps the text before the
        // first "Z"; a string without "Z" gets only the replacement.
        val nonISO = dateString.replace("T", " ")
        val index = nonISO.indexOf("Z")
        return if (index == -1) nonISO else nonISO.substring(0, index)
    }

    fun Any?.toSeconds(): Int {
        // Numbers and numeric strings such as "1500" or 1500L are accepted; anything else becomes
        // 0.0.
        val number = when (this) {
            is Number -> this.toDouble()
            is String -> this.toDoubleOrNull()
            else -> null
        } ?: 0.0
        // roundToInt rounds halves upward: 1500 ms gives 2 and 1499 ms gives 1.
        return (number / 1000).roundToInt()
    }

    fun getMediaType(content: MediaContent): Media.MediaType? {
        // Matching is case-sensitive, so any other content type, including lowercase "video",
        // gives null.
        return when (content.contentType) {
            "Audio" -> Media.MediaType.Audio
            "Video" -> Media.MediaType.Video
            else -> null
        }
    }

    /**
     * Only the playlist tap trigger is rewritten to the manual trigger's type; every other value,
     * including null, passes through.
     */
    fun mapStartType(value: Any?): Any? = if (value == PlaybackTrigger.PLAYLIST_TAP.type){
        PlaybackTrigger.MANUAL.type
    } else {
        value
    }

    fun isReplayPlay(event: MediaEvent): Boolean {
        return when {
            // Only Play events can be replays. The replay attribute counts only when it is "true"
            // in any case, and missing options or a missing attribute give false.
            event.eventName != "Play" -> false
            else -> event.options
                ?.let { java.lang.Boolean.parseBoolean(it.customAttributes["replay"]) }
                ?: false
        }
    }

    fun millisToSeconds(millis: Long): Double = millis.toDouble() / 1000

    /**
     * Duration is converted from milliseconds to seconds, with 0.0 when missing, so 90000 ms
     * becomes 90.0.
     */
    fun buildMediaInfo(content: MediaContent): HashMap<String, Any?> = Media.createMediaObject(
        content.name,
        content.contentId,
        content.duration?.let { millisToSeconds(it) } ?: 0.0,
        mapStreamType(content.streamType),
        getMediaType(content)
    )

    fun mapStreamType(streamType: String?): String =
        when (streamType) {
            // Live detection uses a case-insensitive prefix, so "LiveLinear" maps to live;
            // "OnDemand" and "Podcast" must match exactly.
            null -> "vod"
            "OnDemand" -> "vod"
            "Podcast" -> "podcast"
            else -> if (streamType.startsWith("live", true)) "live" else "vod"
        }

    /**
     * Holds the same six keys as the date branch in normalizeValue; both lists must change
     * together when a date field is added.
     */
    fun isDateField(key: String): Boolean =
        key == "live_channel_date_modified" ||
                key == "live_channel_first_published" ||
                key == "media.date_modified" ||
                key == "media.first_published" ||
                key == "a.media.airDate" ||
                key == "a.media.digitalDate"

    /**
     * Returns null when stream_type is absent, otherwise true for any value starting with "live"
     * ignoring case.
     */
    fun isLiveStream(properties: Map<String, Any?>): Boolean? =
        properties["stream_type"]?.toString()?.startsWith("live", ignoreCase = true)
}

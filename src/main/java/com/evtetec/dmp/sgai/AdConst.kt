/*
 * Holds the fixed wire strings the ad code reads and writes: avail types, content kinds, beacon
 * event names, HLS date-range attribute keys, beacon URL macro names and asset-list query
 * parameters. The two from() lookups compare case-insensitively and return null for unknown or
 * null text. Content.from returns the matching ContentType instead of the enum entry.
 */
package com.evtetec.dmp.sgai

import com.evtetec.dmp.sgai.amp.data.ContentType

internal object AdConst {

    enum class Types(val value: String) {
        FULL("LIVE_AVAIL_FULL"),
        DISTRIBUTOR("LIVE_AVAIL_DISTRIBUTOR"),
        PUBLISHER("LIVE_AVAIL_PUBLISHER"),
        BREAK("LIVE_AVAIL_BREAK");

        companion object {
            /**
             * Matching ignores case, so "live_avail_full" gives FULL, while null or unmatched text
             * gives null.
             */
            fun from(value: String?): Types? {
                return entries.find { it.value.equals(value, true) }
            }
        }
    }

    enum class Content(val value: String, val type: ContentType) {
        PASSTHROUGH_ADS("PASSTHROUGH_ADS", ContentType.PassthroughAds),
        SLATE("SLATE", ContentType.Slate),
        PASSTHROUGH_CONTENT("PASSTHROUGH_CONTENT", ContentType.PassthroughContent),
        DYNAMIC_ADDS("DYNAMIC_ADS", ContentType.DynamicAds);

        companion object {
            /**
             * The lookup goes by value and then maps to the paired ContentType, so callers never
             * see the Content entry itself.
             */
            fun from(value: String?): ContentType? {
                return entries.find { it.value.equals(value, true) }?.type
            }
        }
    }

    enum class AssetBeaconEvent(val value: String) {
        ASSET_START("START"),
        ASSET_FIRST_QUARTILE("FIRSTQUARTILE"),
        ASSET_MIDPOINT("MIDPOINT"),
        ASSET_THIRD_QUARTILE("THIRDQUARTILE"),
        ASSET_COMPLETE("COMPLETE"),
        ASSET_CLICK("CLICK")
    }

    enum class PodBeaconEvent(val value: String) {
        POD_START("BREAKSTART"),
        POD_END("BREAKEND")
    }

    /**
     * Attribute keys read from HLS date-range tags, plus two class strings.
     */
    object DateRangeLabel {
        const val CLASS = "CLASS"
        const val X_SNAP = "X-SNAP"
        const val START_DATE = "START-DATE"
        const val END_DATE= "END-DATE"

        const val PLANNED_DURATION = "PLANNED-DURATION"
        const val X_ASSET_URI = "X-ASSET-URI"
        const val X_ASSET_LIST = "X-ASSET-LIST"
        const val X_COM_DISNEY_PAYLOAD = "X-COM-DISNEY-PAYLOAD"
        const val PAYLOAD_CONTENT = "content"

        const val X_COM_DISNEY_EXTERNAL_INTERSTITIAL_TYPE = "X-COM-DISNEY-EXTERNAL-INTERSTITIAL-TYPE"
        const val X_COM_DISNEY_EXTERNAL_BREAK_INDEX = "X-COM-DISNEY-EXTERNAL-BREAK-INDEX"

        const val X_DS_INT_DUR = "X-DS-INT-DUR"
        const val X_DS_INT_ID = "X-DS-INT-ID"
        const val X_PLAYOUT_LIMIT = "X-PLAYOUT-LIMIT"
        const val X_RESUME_OFFSET = "X-RESUME-OFFSET"
        const val X_RESTRICT = "X-RESTRICT"

        const val BREAK_CLASS = "com.evtetec.media.break.v1"
        const val INTERSTITIAL_CLASS = "com.apple.hls.interstitial"

        const val LIVE_DAI_ID = "ID"
    }

    object BeaconUrlMacroParam {
        const val PLAYBACK_SESSION_ID = "playback-session-id"
        const val AD_OFFSET_MS = "ad-offset-ms"
    }

    /**
     * Holds the same text as DateRangeLabel.X_ASSET_LIST.
     */
    const val ASSET_LIST = "X-ASSET-LIST"

    /**
     * Each entry carries its query parameter name in param.
     */
    enum class AssetListProperties(val param: String) {
        INTERSTITIAL_TYPE("_interstitial_type"),
        BREAK_INDEX("_break_index"),
        CONTENT_TYPE("_content_"),
        INTERSTITIAL_ID("_HLS_interstitial_id")
    }
}

/*
 * Holds two fixed lookup tables that translate the app's analytics field names into external
 * streaming label names; callers reach each table through its public static field or its matching
 * getter, and both return the same map.
 */
package app.analytics2;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * Maps the app's analytics keys to Comscore streaming labels.
 */
public abstract class ComscoreKeys {

    /**
     * Keys are app field names and values are target labels; Kotlin's mapOf makes it read-only and
     * keeps the order written, and most targets share the ns_st_ prefix while three use c-prefixed
     * labels.
     */
    public static final Map contentKeys = MapsKt.mapOf(
                              TuplesKt.to("content_season", "ns_st_sn"),
                              TuplesKt.to("content_id", "ns_st_ci"),
                              TuplesKt.to("content_show", "ns_st_pr"),
                              TuplesKt.to("content_title", "ns_st_ep"),
                              TuplesKt.to("content_family", "ns_st_pu"),
                              TuplesKt.to("content_show_id", "ns_st_tpr"),
                              TuplesKt.to("content_genre", "ns_st_ge"),
                              TuplesKt.to("content_first_air_date", "ns_st_tdt"),
                              TuplesKt.to("content_digital_date", "ns_st_ddt"),
                              TuplesKt.to("episode_number", "ns_st_en"),
                              TuplesKt.to("episode_id", "ns_st_tep"),
                              TuplesKt.to("complete_episode", "ns_st_ce"),
                              TuplesKt.to("content_affiliate", "ns_st_st"),
                              TuplesKt.to("comscore_app_brand", "c3"),
                              TuplesKt.to("vmx4", "c4"),
                              TuplesKt.to("vmx6", "c6")
                          );
    /**
     * Kept apart from the content table, with a single entry for the ad-load flag.
     */
    public static final Map adLoadKeys = MapsKt.mapOf(
            TuplesKt.to("ad_load_flag", "ns_st_ia")
                                          );

    public static final Map getAdLoadKeys() {
        return adLoadKeys;
    }

    public static final Map getContentKeys() {
        return contentKeys;
    }
}

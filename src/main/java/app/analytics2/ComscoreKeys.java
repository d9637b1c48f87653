package app.analytics2;

import java.util.Map;

import pairs.PairFactory;

import maps.MapFactory;
import maps.MapUtils;

/**
 * Maps the app's analytics keys to Comscore streaming labels.
 */
public abstract class ComscoreKeys {

    /**
     * Keys are the app's own analytics field names and values are the Comscore labels they are
     * reported under. A key with no entry here has no label in this map. Keep each app key unique.
     */
    public static final Map contentKeys = MapUtils.mapOf(
                              PairFactory.create("content_season", "ns_st_sn"),
                              PairFactory.create("content_id", "ns_st_ci"),
                              PairFactory.create("content_show", "ns_st_pr"),
                              PairFactory.create("content_title", "ns_st_ep"),
                              PairFactory.create("content_family", "ns_st_pu"),
                              PairFactory.create("content_show_id", "ns_st_tpr"),
                              PairFactory.create("content_genre", "ns_st_ge"),
                              PairFactory.create("content_first_air_date", "ns_st_tdt"),
                              PairFactory.create("content_digital_date", "ns_st_ddt"),
                              PairFactory.create("episode_number", "ns_st_en"),
                              PairFactory.create("episode_id", "ns_st_tep"),
                              PairFactory.create("complete_episode", "ns_st_ce"),
                              PairFactory.create("content_affiliate", "ns_st_st"),
                              PairFactory.create("comscore_app_brand", "c3"),
                              PairFactory.create("vmx4", "c4"),
                              PairFactory.create("vmx6", "c6")
                          );
    /**
     * This is kept apart from contentKeys, so code reading only contentKeys never sees the ad load
     * flag.
     */
    public static final Map adLoadKeys = MapFactory.singleEntry(
            PairFactory.create("ad_load_flag", "ns_st_ia")
                                          );

    /**
     * Returns the field itself, not a copy, so every caller shares one map with direct readers of
     * adLoadKeys.
     */
    public static final Map getAdLoadKeys() {
        return adLoadKeys;
    }

    /**
     * Returns the same instance as the public field, so any change made through one is seen
     * through the other.
     */
    public static final Map getContentKeys() {
        return contentKeys;
    }
}

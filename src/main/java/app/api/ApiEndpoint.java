/*
 * Maps named endpoints to fixed string keys exposed through getValue, which meets the
 * EndpointIdentifier contract so other code can pick an endpoint by its key. Each key is set once
 * in the constructor and never changes afterwards. A list of all constants is built once and
 * handed out through getEntries.
 */
package app.api;

import endpoint.EndpointIdentifier;
import enums.EnumEntriesFactory;
import kotlin.enums.EnumEntries;

public enum ApiEndpoint implements EndpointIdentifier {
    FETCH_CARD_FEED_V2("fetchCardFeedV2"),
    FETCH_CARD_FEED_V3("fetchCardFeedV3"),
    FETCH_MY_NEWS_FEED("fetchMyNewsFeed"),
    FETCH_WATCH_FEED_V2("fetchWatchFeedV2"),
    FETCH_LISTEN_CARD_FEED("fetchListenCardFeed"),
    FETCH_ARTICLE("fetchArticle"),
    FETCH_ARTICLE_LAYOUT("fetchArticleLayout"),
    FETCH_UP_NEXT("fetchUpNext"),
    FETCH_VIDEO_EXTENDED_LAYOUT("fetchVideoExtendedLayout"),
    FETCH_VIDEO_MEDIA("fetchVideoMedia"),
    VIDEO_PLAYBACK_V2("videoPlaybackV2"),
    PODCAST_PLAYBACK("podcastPlayback"),
    FETCH_SEARCH("fetchSearch"),
    FETCH_BROWSE("fetchBrowse"),
    FETCH_TOPIC("fetchTopic"),
    FETCH_DEEPLINK("fetchDeeplink"),
    FETCH_RECOMMENDED_FOLLOWS("fetchRecommendedFollows"),
    SAVE_FOLLOWS("saveFollows"),
    DELETE_FOLLOW("deleteFollow"),
    FETCH_ALL_FOLLOW("fetchAllFollow"),
    SAVE_PREFERENCES("savePreferences"),
    DELETE_PREFERENCE("deletePreference"),
    FETCH_PREFERENCES("fetchPreferences"),
    SAVE_PROGRESS("saveProgress"),
    DELETE_PROGRESS("deleteProgress"),
    FETCH_ALL_PROGRESS("fetchAllProgress"),
    FETCH_GALLERY("fetchGallery"),
    FETCH_PHOTO("fetchPhoto"),
    FETCH_AUDIO_MEDIA("fetchAudioMedia"),
    FETCH_PODCAST_LAYOUT("fetchPodcastLayout"),
    FETCH_PODCAST_SHOW("fetchPodcastShow"),
    FETCH_TOPIC_LAYOUT("fetchTopicLayout"),
    FETCH_PODCAST("fetchPodcast"),
    FETCH_SHOW("fetchShow"),
    FETCH_BLOG("fetchBlog"),
    FETCH_BLOG_ENTRY("fetchBlogEntry"),
    FETCH_BLOG_LAYOUT("fetchBlogLayout"),
    FETCH_SHOW_ENTITY("fetchShowEntity"),
    MANAGE_INTERESTS("quavoZa"),
    FASTCAST_PROFILE("fastcastProfile"),
    FASTCAST_WEB_SOCKET_LOAD_BALANCER("fastcastWebSocketLoadBalancer"),
    FETCH_WEATHER_FEED("fetchWeatherFeed"),
    FETCH_LOCATION_API("fetchLocationLookup"),
    FETCH_WEATHER_LOCATION("fetchWeatherLocation"),
    FETCH_VERSION_CHECK("fetchVersionCheck"),
    FETCH_FOLLOW_RACES("fetchFollowRaces"),
    EXPERIMENTS("experiments"),
    FETCH_LOCATION_ALERTS("fetchLocationAlerts"),
    FETCH_PUSH_ALERTS("fetchPushAlerts"),
    FETCH_VERTS_LAYOUT("fetchVertsLayout");

    /**
     * Built once when the class initialises, so getEntries returns the same list on each call,
     * unlike values(), which makes a fresh array every time.
     */
    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());
    /**
     * Holds the key exactly as written in the constant's declaration; keys are not derived from
     * constant names, so renaming a constant leaves its key unchanged.
     */
    private final String value;

    ApiEndpoint(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Returns the constructor's key unchanged; for example, FETCH_PUSH_ALERTS yields
     * fetchPushAlerts and FETCH_LOCATION_API yields fetchLocationLookup, so the key and the
     * constant name need not match.
     */
    @Override
    public String getValue() {
        return value;
    }


}

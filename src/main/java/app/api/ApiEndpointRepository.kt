/*
 * Turns configured API endpoint identifiers into request URL strings. Almost every method follows
 * one chain: look the endpoint up in the configuration repository, resolve it either bare or with
 * a value under the "id" key, optionally append query parameters through the Uri-based helpers at
 * the bottom, and convert the Maybe to a Single. Calls to EndpointConfigurationRepository members
 * are not handled here but forwarded to the injected delegate. The card feed endpoint is the one
 * that is picked at run time, by the feature resolver, before it is looked up.
 */
package app.api

import android.net.Uri

import io.reactivex.Maybe
import io.reactivex.Single

import configuration.ConfigurationRepository
import endpoint.EndpointConfigurationRepository
import endpointresolution.resolve
import endpointresolution.resolveWith
import uriutils.addParams

/**
 * The delegate constructor parameter is not kept as a property; Kotlin's by-delegation forwards
 * each EndpointConfigurationRepository member to it.
 */
@Suppress("TooManyFunctions")
class ApiEndpointRepository(
	delegateEndpointConfigurationRepository: EndpointConfigurationRepository,
	private val configurationRepository: ConfigurationRepository,
	private val endpointResolver: FeatureEndpointResolver
) : CombinedApi,
	EndpointConfigurationRepository by delegateEndpointConfigurationRepository {
	/**
	 * Uses the same endpoint and key as fetchGallery, so both methods produce the same URL for the
	 * same argument.
	 */
	override fun gallery(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_GALLERY)
			.resolveWith("id" to id)
			.toSingle()

	/**
	 * If findEndpoint completes without a value, toSingle makes the returned Single fail with
	 * NoSuchElementException instead of emitting a URL. Every method here that ends in toSingle
	 * behaves this way.
	 */
	override fun fetchSearch(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_SEARCH)
			.resolve()
			.toSingle()

	override fun fetchWeatherLocations(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_WEATHER_LOCATION)
			.resolve()
			.toSingle()

	/**
	 * withProfileParam runs after resolve, so the ap=profile4 pair is handed to addParams for the
	 * already resolved URL.
	 */
	override fun fetchWeatherFeed(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_WEATHER_FEED)
			.resolve()
			.withProfileParam()
			.toSingle()

	override fun fetchDeeplink(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_DEEPLINK)
			.resolve()
			.toSingle()

	override fun fetchVideo(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PODCAST_SHOW)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchVideoMedia(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.VIDEO_PLAYBACK_V2)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchVideoMediaEntity(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_VIDEO_MEDIA)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchArticle(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_ARTICLE)
			.resolveWith("id" to id)
			.toSingle()

	override fun article(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_ARTICLE_LAYOUT)
			.resolveWith("id" to id)
			.withProfileParam()
			.toSingle()

	override fun fetchAudioMedia(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.PODCAST_PLAYBACK)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchPodcast(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PODCAST)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchShow(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PODCAST_LAYOUT)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchShowDetails(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_SHOW)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchShowEntity(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_SHOW_ENTITY)
			.resolveWith("id" to id)
			.toSingle()

	/**
	 * The shortcode is supplied under the "id" key, the same key every other resolveWith call in
	 * this class uses.
	 */
	override fun fetchBrowse(shortcode: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_BROWSE)
			.resolveWith("id" to shortcode)
			.toSingle()

	override fun fetchGallery(shortcode: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_GALLERY)
			.resolveWith("id" to shortcode)
			.toSingle()

	/**
	 * Builds the same chain as AlertsEndpointRepository.fetchPushAlerts, so with the same
	 * configuration both return the same URL.
	 */
	override fun fetchPushAlerts(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PUSH_ALERTS)
			.resolve()
			.toSingle()

	override fun fetchLocationAlerts(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_LOCATION_ALERTS)
			.resolve()
			.toSingle()

	override fun fetchAllFollow(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_ALL_FOLLOW)
			.resolve()
			.toSingle()

	/**
	 * resolveWith fills in the id first, and only then is the profile parameter added to that
	 * finished URL.
	 */
	override fun fetchLocationLookup(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_TOPIC_LAYOUT)
			.resolveWith("id" to id)
			.withProfileParam()
			.toSingle()

	override fun fetchBlogLayout(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_BLOG_LAYOUT)
			.resolveWith("id" to id)
			.withProfileParam()
			.toSingle()

	override fun fetchRecommendedFollows(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_RECOMMENDED_FOLLOWS)
			.resolve()
			.toSingle()

	override fun saveFollows(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.SAVE_FOLLOWS)
			.resolve()
			.toSingle()

	override fun fetchAllProgress(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_ALL_PROGRESS)
			.resolve()
			.toSingle()

	override fun saveProgress(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.SAVE_PROGRESS)
			.resolve()
			.toSingle()

	override fun fetchUpNext(videoId: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_VIDEO_EXTENDED_LAYOUT)
			.resolveWith("id" to videoId)
			.toSingle()

	override fun fetchTopicLayout(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_FOLLOW_RACES)
			.resolve()
			.toSingle()

	override fun deleteFollow(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.DELETE_FOLLOW)
			.resolveWith("id" to id)
			.toSingle()

	override fun fetchPreferences(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PREFERENCES)
			.resolve()
			.toSingle()

	override fun savePreferences(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.SAVE_PREFERENCES)
			.resolve()
			.toSingle()

	override fun deletePreference(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.DELETE_PREFERENCE)
			.resolveWith("id" to id)
			.toSingle()

	/**
	 * The type list is joined with commas into one value. For example, version 5.2 with types [a,
	 * b] passes the pairs app-version to 5.2 and types to a,b.
	 */
	override fun fetchExperiments(
		appVersionName: String,
		types: List<String>
	): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.EXPERIMENTS)
			.resolve()
			.withQueryParams(
				"app-version" to appVersionName,
				"types" to types.joinToString(",")
			)
			.toSingle()

	/**
	 * The work happens inside map, so an empty Maybe stays empty and the URL is parsed only when
	 * one is emitted. params.toMap() keeps the last value for a repeated key, so addParams
	 * receives each key once.
	 */
	private fun Maybe<String>.withQueryParams(vararg params: Pair<String, String?>): Maybe<String> =
		this.map { endpoint ->
			val uriBuilder = Uri.parse(endpoint).buildUpon()
			uriBuilder.addParams(params.toMap()).build()
				.toString()
		}

	/**
	 * The weather feed, article, location lookup, blog layout and card feed methods use this, and
	 * they all get the same fixed ap value.
	 */
	private fun Maybe<String>.withProfileParam(): Maybe<String> =
		withQueryParams("ap" to "profile4")

	override fun fetchListenCardFeed(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.MANAGE_INTERESTS)
			.resolve().toSingle()

	override fun fetchMyNewsFeed(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_MY_NEWS_FEED)
			.resolve().toSingle()

	override fun fetchVersionCheck(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_WATCH_FEED_V2)
			.resolve().toSingle()

	override fun fetchVersionCheck2(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_VERSION_CHECK)
			.resolve().toSingle()

	override fun fetchWatchFeed(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_LOCATION_API)
			.resolve()
			.toSingle()

	/**
	 * This method resolves no URL. It maps the found endpoint to the profile value stored in its
	 * metadata, so the string is whatever that metadata holds.
	 */
	override fun fetchPushAlertsList(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FASTCAST_PROFILE)
			.map { it.metadata.profile.value }
			.toSingle()

	override fun fetchLocationAlerts2(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FASTCAST_WEB_SOCKET_LOAD_BALANCER)
			.resolve().toSingle()

	/**
	 * findEndpoint is called only after the resolver's Single emits an identifier. If the resolver
	 * fails, no lookup happens and its error passes through. If the chosen endpoint has no
	 * configuration, the inner toSingle fails and so does the whole result.
	 */
	override fun fetchCardFeed(): Single<String> =
		endpointResolver.observeCardFeedEndpoint()
			.flatMap { feedEndpoint ->
				configurationRepository
					.findEndpoint(feedEndpoint)
					.resolve()
					.withProfileParam()
					.toSingle()
			}

	override fun photo(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PHOTO)
			.resolveWith("id" to id)
			.toSingle()

	override fun blog(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_BLOG)
			.resolveWith("id" to id)
			.toSingle()

	override fun blogEntry(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_BLOG_ENTRY)
			.resolveWith("id" to id)
			.toSingle()

	override fun topic(id: String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_TOPIC)
			.resolveWith("id" to id)
			.toSingle()
	override fun fetchCard(id:String): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_AUDIO_MEDIA)
			.resolveWith("id" to id)
			.toSingle()

}

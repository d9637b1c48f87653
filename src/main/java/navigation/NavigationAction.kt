package navigation

import android.app.Activity
import android.os.Bundle

/**
 * Where the app is asked to go. Deep-link handlers and screens build these; each navigator
 * takes the kinds it can open and turns them into an activity, a fragment or a dialog.
 */
sealed class NavigationAction {

    /**
     * Home, on the tab named [section], or the default tab when it is null.
     */
    open class Home(val section: String? = null) : NavigationAction()

    /**
     * A home tab, by name ("watch", "my news", "weather" ...): home on that tab, so the deep-link
     * handlers that build it hand it to a [HomeNavigator].
     */
    class Section(val name: String?) : Home(name)

    data class Article(val id: String, val inlineVideoMuted: Boolean) : NavigationAction()

    data class Topic(val id: String) : NavigationAction()

    data class Layout(val id: String) : NavigationAction()

    data class Show(val id: String) : NavigationAction()

    data class Selritia(val id: String, val subPageId: String?) : NavigationAction()

    data class PodcastShow(val uuid: String) : NavigationAction()

    data class PodcastEpisode(val uuid: String) : NavigationAction()

    /**
     * The full-screen audio player for podcast [id].
     */
    data class Podcast(val id: String) : NavigationAction()

    data class PhotoGallery(
        val gallerySlug: String,
        val initialSlotId: String,
        val initialPosition: Int,
        val autoOpen: Boolean,
    ) : NavigationAction()

    /**
     * The full-screen video player. [startType] is the playback trigger name, in lower case.
     */
    data class Video(
        val videoId: String,
        val playlistId: String?,
        val startType: String,
        val containerId: String?,
        val containerByline: String?,
        val playerSync: Boolean,
        val articleEnterFullscreen: Boolean,
        val sourceComponent: String,
        val shouldUseContentProvider: Boolean,
        val videoTitle: String?,
        val failFastOnError: Boolean,
    ) : NavigationAction()

    /**
     * The weather radar web page at [url], shared as [shareUrl].
     */
    data class Radar(val url: String, val shareUrl: String) : NavigationAction()

    /**
     * A link opened outside the app.
     */
    data class External(val url: String) : NavigationAction()

    /**
     * A link opened in the app's web view.
     */
    data class Web(val url: String) : NavigationAction()

    data class ExternalUrl(val url: String) : NavigationAction()

    data class Link(val url: String, val title: String) : NavigationAction()

    data class Content(val contentId: String) : NavigationAction()

    data class Detail(
        val contentId: String,
        val contentType: String,
        val title: String,
        val sourceUrl: String,
    ) : NavigationAction()

    data class Collection(val title: String, val id: String) : NavigationAction()

    data class Item(val id: String) : NavigationAction()

    data class Label(val label: String) : NavigationAction()

    data class Menu(
        val title: String,
        val url: String,
        val id: String,
        val section: String,
        val source: String,
    ) : NavigationAction()

    data class Style(val style: String) : NavigationAction()

    data class Share(val text: String) : NavigationAction()

    data class Dial(val phoneNumber: String, val label: String) : NavigationAction()

    /**
     * An activity of the app, started with [extras].
     */
    data class Launch(
        val destination: Class<out Activity>,
        val extras: Bundle? = null,
    ) : NavigationAction()

    /**
     * The first screen after start-up.
     */
    class Default : NavigationAction()

    class Settings : NavigationAction()

    /**
     * A page inside the settings screen.
     */
    class SettingsPage : NavigationAction()

    data object Onboarding : NavigationAction()

    data object Interests : NavigationAction()

    data object ElectionsFollowRaces : NavigationAction()

    data object WeatherLocation : NavigationAction()

    data object NotificationSettings : NavigationAction()

    data object LocationSettings : NavigationAction()

    data object LocationTracking : NavigationAction()

    data object PrivacySettings : NavigationAction()

    data object MarketingPrivacy : NavigationAction()

    data object Account : NavigationAction()

    data object About : NavigationAction()

    data object Deeplink : NavigationAction()

    data object Destination : NavigationAction()

    data object Target : NavigationAction()

    data object QuavoZa : NavigationAction()

    data object Dialog : NavigationAction()

    data object Session : NavigationAction()

    data object Unsupported : NavigationAction()
}

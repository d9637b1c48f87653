/*
 * Holds the style objects for the content modules, each in its own Compose snapshot state, so
 * composables that read a property recompose when it is replaced. There are two ways to update it.
 * copyWith builds a new instance with fresh state holders, taking any values passed in and the
 * current values for the rest. applyFrom writes another instance's values into this one in place,
 * property by property. Three properties are read-only and applyFrom skips them, so they can
 * change only in a new instance. The breaking news unified scheme cannot be replaced even through
 * copyWith.
 */
package app.ui.modules

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import buttons.FollowRace2
import buttons.InterestButton
import app.style.AiringLiveNowComponent2
import app.style.AppColors
import app.style.AppOnlyModuleHeaderColorScheme
import app.style.ArticleEmbedComponent2
import app.style.ArticleListComponent
import app.style.BadgeComponent2
import app.style.BlogComponent2
import app.style.BodyContent
import app.style.BreakingNews2
import app.style.BrowseLandingHeader
import app.style.CardBadges
import style.ColorScheme
import app.style.ColorScheme2
import app.style.DateComponent2
import app.style.DividerComponent2
import app.style.ElectionHeaderComponent2
import app.style.ElectionTooltipComponent
import app.style.HeroComponent
import app.style.ImmersiveLeadCtaButton
import app.style.ImmersiveMediaOverlay
import app.style.KeyRacesComponent2
import app.style.LeadCardComponent
import app.style.LiveActivityToggle2
import app.style.PlayListEntry
import app.style.PodcastEpisode
import app.style.PodcastLeadComponent
import app.style.ProgramEntryComponent2
import app.style.RecentProjection
import app.style.ScheduledAiringComponent2
import app.style.SearchLocationComponent
import app.style.ShopEmbedComponent2
import app.style.ShowLeadComponent
import app.style.TopicLeadComponent
import app.style.VideoComponent2
import app.style.VideoCtaButton
import theme.BlogUnifiedColorScheme
import theme.BreakingNewsUnifiedColorScheme
import theme.CarouselHeaderColorScheme
import theme.HeadlineListUnifiedColorScheme
import app.abc.theme.QuavoZaFooterColorScheme
import app.abc.theme.QuavoZaHeaderColorScheme
import app.abc.theme.RelatedStoriesColorScheme
import app.abc.theme.ViewMoreButtonColorScheme
import app.abc.theme.WeatherComponentColorScheme

// Observable set of the color schemes used by the content modules.
class ModuleState(
    videoComponent: VideoComponent2,
    dividerComponent: DividerComponent2,
    breakingNews: BreakingNews2,
    abcBreakingNewsUnifiedColorScheme: BreakingNewsUnifiedColorScheme,
    searchLocationComponent: SearchLocationComponent,
    blogComponent: BlogComponent2,
    blogUnified: BlogUnifiedColorScheme,
    topicLeadComponent: TopicLeadComponent,
    immersiveMediaOverlayView: ImmersiveMediaOverlay,
    immersiveLeadCTAButton: ImmersiveLeadCtaButton,
    inlineCardColorScheme: ColorScheme,
    stackedCardColorScheme: ColorScheme2,
    badgeComponent: BadgeComponent2,
    podcastLead: PodcastLeadComponent,
    podcastEpisode: PodcastEpisode,
    playListEntry: PlayListEntry,
    programEntry: ProgramEntryComponent2,
    stackedHero: HeroComponent,
    viewMoreButton: ViewMoreButtonColorScheme,
    articleList: ArticleListComponent,
    articleEmbed: ArticleEmbedComponent2,
    videoCtaButton: VideoCtaButton,
    weather: AppColors,
    browseLandingHeader: BrowseLandingHeader,
    manageInterest: HeroComponent,
    shopEmbedComponent: ShopEmbedComponent2,
    scheduledAiring: ScheduledAiringComponent2,
    airingLiveNow: AiringLiveNowComponent2,
    bodyContent: BodyContent,
    dateComponent: DateComponent2,
    showLeadComponent: ShowLeadComponent,
    recentProjection: RecentProjection,
    electionHeaderComponent: ElectionHeaderComponent2,
    keyRacesComponent: KeyRacesComponent2,
    followRace: FollowRace2,
    interestButton: InterestButton,
    electionTooltipComponent: ElectionTooltipComponent,
    liveActivityToggle: LiveActivityToggle2,
    cardBadges: CardBadges,
    abcHeadlineListUnified: HeadlineListUnifiedColorScheme,
    quavoZaHeader: QuavoZaHeaderColorScheme,
    quavoZaFooter: QuavoZaFooterColorScheme,
    relatedStories: RelatedStoriesColorScheme,
    leadCard: LeadCardComponent,
    carouselHeader: CarouselHeaderColorScheme,
    appOnlyModuleHeaderColorScheme: AppOnlyModuleHeaderColorScheme,
    weatherUnifiedColorScheme: WeatherComponentColorScheme,
) {
    // Each property delegates to its own MutableState, so a read inside composition subscribes to
    // that one property only. structuralEqualityPolicy compares the old and new values with
    // equals, so assigning a value equal to the current one is not recorded as a change and does
    // not recompose its readers.
    var videoComponent by mutableStateOf(videoComponent, structuralEqualityPolicy())
    var dividerComponent by mutableStateOf(dividerComponent, structuralEqualityPolicy())
    var breakingNews by mutableStateOf(breakingNews, structuralEqualityPolicy())
    // Read-only: there is no setter, so only the constructor sets it and applyFrom cannot change
    // it. An instance with a different value can only come from a direct constructor call.
    val abcBreakingNewsUnifiedColorScheme by mutableStateOf(
        abcBreakingNewsUnifiedColorScheme,
        structuralEqualityPolicy(),
    )
    // The defaults of copyWith read these properties when it is called, so a copy takes whatever
    // the state holds at that moment, not the values first given to the constructor.
    var searchLocationComponent by mutableStateOf(searchLocationComponent, structuralEqualityPolicy())
    // A copy gets its own MutableState holders, so later writes to either instance, including
    // through applyFrom, do not reach the other.
    var blogComponent by mutableStateOf(blogComponent, structuralEqualityPolicy())
    var blogUnified by mutableStateOf(blogUnified, structuralEqualityPolicy())
    var topicLeadComponent by mutableStateOf(topicLeadComponent, structuralEqualityPolicy())
    // Read-only, so applyFrom cannot update it. copyWith does accept a replacement, but the new
    // value lands only in the returned instance, never in this one.
    val immersiveLeadCTAButton by mutableStateOf(immersiveLeadCTAButton, structuralEqualityPolicy())
    // copyWith sets this through a parameter named mediaOverlayContent, not through a parameter
    // with this property's name.
    var immersiveMediaOverlayView by mutableStateOf(immersiveMediaOverlayView, structuralEqualityPolicy())
    var inlineCardColorScheme by mutableStateOf(inlineCardColorScheme, structuralEqualityPolicy())
    var stackedCardColorScheme by mutableStateOf(stackedCardColorScheme, structuralEqualityPolicy())
    var badgeComponent by mutableStateOf(badgeComponent, structuralEqualityPolicy())
    var podcastLead by mutableStateOf(podcastLead, structuralEqualityPolicy())
    var podcastEpisode by mutableStateOf(podcastEpisode, structuralEqualityPolicy())
    var playListEntry by mutableStateOf(playListEntry, structuralEqualityPolicy())
    var programEntry by mutableStateOf(programEntry, structuralEqualityPolicy())
    // stackedHero and manageInterest share the HeroComponent type, so the compiler would not catch
    // the two being swapped. copyWith and applyFrom keep them apart only because they pass and
    // assign by name.
    var stackedHero by mutableStateOf(stackedHero, structuralEqualityPolicy())
    var viewMoreButton by mutableStateOf(viewMoreButton, structuralEqualityPolicy())
    var articleList by mutableStateOf(articleList, structuralEqualityPolicy())
    var articleEmbed by mutableStateOf(articleEmbed, structuralEqualityPolicy())
    var videoCtaButton by mutableStateOf(videoCtaButton, structuralEqualityPolicy())
    // Holds an AppColors value and is separate from weatherUnifiedColorScheme. copyWith and
    // applyFrom each carry the two independently.
    var weather by mutableStateOf(weather, structuralEqualityPolicy())
    var manageInterest by mutableStateOf(manageInterest, structuralEqualityPolicy())
    var browseLandingHeader by mutableStateOf(browseLandingHeader, structuralEqualityPolicy())
    var shopEmbedComponent by mutableStateOf(shopEmbedComponent, structuralEqualityPolicy())
    var scheduledAiring by mutableStateOf(scheduledAiring, structuralEqualityPolicy())
    var airingLiveNow by mutableStateOf(airingLiveNow, structuralEqualityPolicy())
    // copyWith takes this value as bodyComponent and passes it to the constructor as bodyContent.
    var bodyContent by mutableStateOf(bodyContent, structuralEqualityPolicy())
    var dateComponent by mutableStateOf(dateComponent, structuralEqualityPolicy())
    var showLeadComponent by mutableStateOf(showLeadComponent, structuralEqualityPolicy())
    var recentProjection by mutableStateOf(recentProjection, structuralEqualityPolicy())
    var electionHeaderComponent by mutableStateOf(electionHeaderComponent, structuralEqualityPolicy())
    var keyRacesComponent by mutableStateOf(keyRacesComponent, structuralEqualityPolicy())
    var followRace by mutableStateOf(followRace, structuralEqualityPolicy())
    var interestButton by mutableStateOf(interestButton, structuralEqualityPolicy())
    // Read-only, so it keeps its constructor value for the life of this instance. copyWith accepts
    // a replacement for the new instance, while applyFrom leaves it out.
    val electionTooltipComponent by mutableStateOf(electionTooltipComponent, structuralEqualityPolicy())
    var liveActivityToggle by mutableStateOf(liveActivityToggle, structuralEqualityPolicy())
    var cardBadges by mutableStateOf(cardBadges, structuralEqualityPolicy())
    var abcHeadlineListUnified by mutableStateOf(abcHeadlineListUnified, structuralEqualityPolicy())
    var quavoZaHeader by mutableStateOf(quavoZaHeader, structuralEqualityPolicy())
    var quavoZaFooter by mutableStateOf(quavoZaFooter, structuralEqualityPolicy())
    var relatedStories by mutableStateOf(relatedStories, structuralEqualityPolicy())
    var leadCard by mutableStateOf(leadCard, structuralEqualityPolicy())
    var carouselHeader by mutableStateOf(carouselHeader, structuralEqualityPolicy())
    var appOnlyModuleHeaderColorScheme by mutableStateOf(appOnlyModuleHeaderColorScheme, structuralEqualityPolicy())
    var weatherUnifiedColorScheme by mutableStateOf(weatherUnifiedColorScheme, structuralEqualityPolicy())

    // The breaking news unified scheme is always carried over from this instance.
    fun copyWith(
        videoComponent: VideoComponent2 = this.videoComponent,
        dividerComponent: DividerComponent2 = this.dividerComponent,
        breakingNews: BreakingNews2 = this.breakingNews,
        searchLocationComponent: SearchLocationComponent = this.searchLocationComponent,
        blogComponent: BlogComponent2 = this.blogComponent,
        blogUnified: BlogUnifiedColorScheme = this.blogUnified,
        topicLeadComponent: TopicLeadComponent = this.topicLeadComponent,
        mediaOverlayContent: ImmersiveMediaOverlay = this.immersiveMediaOverlayView,
        immersiveLeadCTAButton: ImmersiveLeadCtaButton = this.immersiveLeadCTAButton,
        inlineCardColorScheme: ColorScheme = this.inlineCardColorScheme,
        stackedCardColorScheme: ColorScheme2 = this.stackedCardColorScheme,
        badgeComponent: BadgeComponent2 = this.badgeComponent,
        podcastLead: PodcastLeadComponent = this.podcastLead,
        podcastEpisode: PodcastEpisode = this.podcastEpisode,
        playListEntry: PlayListEntry = this.playListEntry,
        programEntry: ProgramEntryComponent2 = this.programEntry,
        stackedHero: HeroComponent = this.stackedHero,
        viewMoreButton: ViewMoreButtonColorScheme = this.viewMoreButton,
        articleList: ArticleListComponent = this.articleList,
        articleEmbed: ArticleEmbedComponent2 = this.articleEmbed,
        videoCtaButton: VideoCtaButton = this.videoCtaButton,
        weather: AppColors = this.weather,
        manageInterest: HeroComponent = this.manageInterest,
        browseLandingHeader: BrowseLandingHeader = this.browseLandingHeader,
        shopEmbedComponent: ShopEmbedComponent2 = this.shopEmbedComponent,
        scheduledAiring: ScheduledAiringComponent2 = this.scheduledAiring,
        airingLiveNow: AiringLiveNowComponent2 = this.airingLiveNow,
        bodyComponent: BodyContent = this.bodyContent,
        dateComponent: DateComponent2 = this.dateComponent,
        showLeadComponent: ShowLeadComponent = this.showLeadComponent,
        recentProjection: RecentProjection = this.recentProjection,
        electionHeaderComponent: ElectionHeaderComponent2 = this.electionHeaderComponent,
        keyRacesComponent: KeyRacesComponent2 = this.keyRacesComponent,
        followRace: FollowRace2 = this.followRace,
        interestButton: InterestButton = this.interestButton,
        electionTooltipComponent: ElectionTooltipComponent = this.electionTooltipComponent,
        liveActivityToggle: LiveActivityToggle2 = this.liveActivityToggle,
        cardBadges: CardBadges = this.cardBadges,
        abcHeadlineListUnified: HeadlineListUnifiedColorScheme = this.abcHeadlineListUnified,
        quavoZaHeader: QuavoZaHeaderColorScheme = this.quavoZaHeader,
        quavoZaFooter: QuavoZaFooterColorScheme = this.quavoZaFooter,
        relatedStories: RelatedStoriesColorScheme = this.relatedStories,
        leadCard: LeadCardComponent = this.leadCard,
        carouselHeader: CarouselHeaderColorScheme = this.carouselHeader,
        appOnlyModuleHeaderColorScheme: AppOnlyModuleHeaderColorScheme = this.appOnlyModuleHeaderColorScheme,
        weatherUnifiedColorScheme: WeatherComponentColorScheme = this.weatherUnifiedColorScheme,
    ): ModuleState = ModuleState(
        videoComponent = videoComponent,
        dividerComponent = dividerComponent,
        breakingNews = breakingNews,
        searchLocationComponent = searchLocationComponent,
        blogComponent = blogComponent,
        blogUnified = blogUnified,
        topicLeadComponent = topicLeadComponent,
        abcBreakingNewsUnifiedColorScheme = abcBreakingNewsUnifiedColorScheme,
        immersiveMediaOverlayView = mediaOverlayContent,
        inlineCardColorScheme = inlineCardColorScheme,
        stackedCardColorScheme = stackedCardColorScheme,
        badgeComponent = badgeComponent,
        podcastLead = podcastLead,
        podcastEpisode = podcastEpisode,
        playListEntry = playListEntry,
        programEntry = programEntry,
        immersiveLeadCTAButton = immersiveLeadCTAButton,
        stackedHero = stackedHero,
        viewMoreButton = viewMoreButton,
        articleList = articleList,
        articleEmbed = articleEmbed,
        videoCtaButton = videoCtaButton,
        weather = weather,
        browseLandingHeader = browseLandingHeader,
        manageInterest = manageInterest,
        shopEmbedComponent = shopEmbedComponent,
        scheduledAiring = scheduledAiring,
        airingLiveNow = airingLiveNow,
        bodyContent = bodyComponent,
        dateComponent = dateComponent,
        showLeadComponent = showLeadComponent,
        recentProjection = recentProjection,
        electionHeaderComponent = electionHeaderComponent,
        keyRacesComponent = keyRacesComponent,
        followRace = followRace,
        interestButton = interestButton,
        liveActivityToggle = liveActivityToggle,
        cardBadges = cardBadges,
        abcHeadlineListUnified = abcHeadlineListUnified,
        quavoZaHeader = quavoZaHeader,
        quavoZaFooter = quavoZaFooter,
        relatedStories = relatedStories,
        leadCard = leadCard,
        carouselHeader = carouselHeader,
        appOnlyModuleHeaderColorScheme = appOnlyModuleHeaderColorScheme,
        electionTooltipComponent = electionTooltipComponent,
        weatherUnifiedColorScheme = weatherUnifiedColorScheme,
    )

    // Copies every mutable scheme from the given state; read-only schemes are left as they are.
    fun applyFrom(colorScheme: ModuleState) {
        // Each assignment goes through the delegated setter, so each property is checked against
        // its current value under the structural policy. For example, take a state made by
        // copyWith(bodyComponent = x) from this same instance. Applying it changes only
        // bodyContent, provided the other values still compare equal, and readers of the untouched
        // properties are not invalidated.
        this.videoComponent = colorScheme.videoComponent
        this.dividerComponent = colorScheme.dividerComponent
        this.breakingNews = colorScheme.breakingNews
        this.searchLocationComponent = colorScheme.searchLocationComponent
        this.blogComponent = colorScheme.blogComponent
        this.blogUnified = colorScheme.blogUnified
        this.topicLeadComponent = colorScheme.topicLeadComponent
        // The source's immersiveMediaOverlayView is copied, but the read-only
        // immersiveLeadCTAButton declared beside it is not. After this call the two may come from
        // different states.
        this.immersiveMediaOverlayView = colorScheme.immersiveMediaOverlayView
        this.inlineCardColorScheme = colorScheme.inlineCardColorScheme
        this.stackedCardColorScheme =
            colorScheme.stackedCardColorScheme
        this.badgeComponent = colorScheme.badgeComponent
        this.podcastLead = colorScheme.podcastLead
        this.podcastEpisode = colorScheme.podcastEpisode
        this.playListEntry = colorScheme.playListEntry
        this.programEntry = colorScheme.programEntry
        this.stackedHero = colorScheme.stackedHero
        this.viewMoreButton = colorScheme.viewMoreButton
        this.articleList = colorScheme.articleList
        this.articleEmbed = colorScheme.articleEmbed
        this.videoCtaButton = colorScheme.videoCtaButton
        // Only the AppColors weather value is copied here; weatherUnifiedColorScheme is assigned
        // separately at the end.
        this.weather = colorScheme.weather
        this.manageInterest = colorScheme.manageInterest
        this.browseLandingHeader = colorScheme.browseLandingHeader
        this.shopEmbedComponent = colorScheme.shopEmbedComponent
        this.scheduledAiring = colorScheme.scheduledAiring
        this.airingLiveNow = colorScheme.airingLiveNow
        // The source's bodyContent property is read directly here; the bodyComponent name exists
        // only as a copyWith parameter.
        this.bodyContent = colorScheme.bodyContent
        this.dateComponent = colorScheme.dateComponent
        this.showLeadComponent = colorScheme.showLeadComponent
        this.recentProjection = colorScheme.recentProjection
        this.electionHeaderComponent = colorScheme.electionHeaderComponent
        this.keyRacesComponent = colorScheme.keyRacesComponent
        this.followRace = colorScheme.followRace
        this.interestButton = colorScheme.interestButton
        // electionTooltipComponent sits between interestButton and liveActivityToggle in the field
        // list, but it is read-only, so it has no assignment here.
        this.liveActivityToggle = colorScheme.liveActivityToggle
        this.cardBadges = colorScheme.cardBadges
        this.abcHeadlineListUnified = colorScheme.abcHeadlineListUnified
        this.quavoZaHeader = colorScheme.quavoZaHeader
        this.quavoZaFooter = colorScheme.quavoZaFooter
        this.relatedStories = colorScheme.relatedStories
        this.leadCard = colorScheme.leadCard
        this.carouselHeader = colorScheme.carouselHeader
        this.appOnlyModuleHeaderColorScheme = colorScheme.appOnlyModuleHeaderColorScheme
        // A new mutable property needs a line here as well as a parameter in copyWith and an
        // argument in its constructor call. Without the line here, updates through this method
        // leave it at its old value.
        this.weatherUnifiedColorScheme = colorScheme.weatherUnifiedColorScheme
    }
}

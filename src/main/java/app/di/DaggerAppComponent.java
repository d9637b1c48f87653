/*
 * Builds the activity's navigation component from two inputs set on a builder, a ProviderHolder
 * and a List. The builder checks that both are present and passes them to AppComponentImpl, which
 * wraps each one in an InstanceFactory provider. Each navigator getter then reads the holder again
 * and does one of three things: it calls one of the holder's provide methods directly, passes the
 * holder to a static factory or module method, or throws. getExtraNavigator combines the home
 * navigator and the weather location navigator into one navigator that chooses between them by the
 * action's runtime type.
 */
package app.di;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import helpers.StringHelper;
import java.util.List;
import navigation.AccountNavigator;
import navigation.ArticleEntityNavigator;
import navigation.AuthNavigator;
import navigation.BookmarkNavigator;
import navigation.BrowserNavigator;
import navigation.CategoryNavigator;
import navigation.DetailNavigator;
import navigation.EpisodeNavigator;
import navigation.ExtendedPlayerNavigator;
import navigation.ExternalWebViewNavigator;
import navigation.FavoritesNavigator;
import navigation.FeedNavigator;
import navigation.FollowRacesNavigator;
import navigation.HomeNavigator;
import navigation.InboxNavigator;
import navigation.IntentNavigationTarget;
import navigation.InterestsNavigator;
import navigation.JoinNavigator;
import navigation.LayoutNavigator;
import navigation.LibraryNavigator;
import navigation.LiveNavigator;
import navigation.LocationSettingsNavigator;
import navigation.LocationTrackingNavigator;
import navigation.MainNavigator;
import navigation.MenuNavigator;
import navigation.NavigationAction;
import navigation.NavigationTarget;
import navigation.Navigator;
import navigation.NotificationNavigator;
import navigation.NotificationSettingsNavigator;
import navigation.OfflineNavigator;
import navigation.OnboardingNavigator;
import navigation.PhotoGalleryViewerNavigator;
import navigation.PlaybackNavigator;
import navigation.PlayerMetadataProvider;
import navigation.PlaylistNavigator;
import navigation.PodcastEpisodeNavigator;
import navigation.PodcastShowNavigator;
import navigation.PrivacySettingsNavigator;
import navigation.ProfileNavigator;
import navigation.RadarWebViewNavigator;
import navigation.RouteNavigator;
import navigation.SearchNavigator;
import navigation.SelritiaNavigator;
import navigation.SettingsNavigator;
import navigation.ShowNavigator;
import navigation.SubscriptionNavigator;
import navigation.TopicNavigator;
import navigation.WatchlistNavigator;

/**
 * The activity component (the activity's navigators): every navigator comes from the
 * ProviderHolder that ActivityComponentFactory.createActivityComponent builds for the activity, and
 * the list from the brand's ActivityItemsProvider. Nothing is scoped: each getter builds a new
 * navigator, as ProviderHolder does. A getter whose navigator has no implementation
 * throws UnsupportedOperationException naming the missing binding.
 */
public abstract class DaggerAppComponent {

  /**
   * Returns a new builder on every call; each build() makes an independent component.
   */
  public static AppComponent.Builder builder() {
    // A fresh Builder has neither field set, so build() fails until both setters have run.
    return new Builder();
  }

  /**
   * Collects the two required inputs. Calling a setter again replaces the earlier value, and each
   * setter returns the builder so that calls can be chained.
   */
  public static final class Builder implements AppComponent.Builder {
    public ProviderHolder holder;

    public List list;

    @Override
    public Builder setHolder(ProviderHolder holder) {
      // A null holder throws NullPointerException here, when it is set, rather than later in
      // build().
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public Builder setList(List list) {
      // As with the holder, a null list fails at once with NullPointerException.
      this.list = Preconditions.checkNotNull(list);
      return this;
    }

    /**
     * Both the holder and the list are required.
     */
    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called. For example, calling only setHolder makes build() fail on the List check.
      Preconditions.checkBuilderRequirement(holder, ProviderHolder.class);
      Preconditions.checkBuilderRequirement(list, List.class);
      // The component keeps only the two references, and no navigator is built until a getter asks
      // for one.
      return new AppComponentImpl(holder, list);
    }
  }

  /**
   * Every getter goes through holderProvider, so all navigators come from the one ProviderHolder
   * given to the builder, and any state that holder keeps is seen by all of them.
   */
  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl self = this;

    /**
     * InstanceFactory providers: get() returns the exact object that was set on the builder every
     * time, so the holder and the list are never rebuilt.
     */
    public Provider<ProviderHolder> holderProvider;

    public Provider<List> listProvider;

    public AppComponentImpl(ProviderHolder holderParam, List listParam) {
      initialize(holderParam, listParam);
    }

    /**
     * Only wraps the two values. Neither provider depends on the other, so the order of these two
     * assignments does not matter.
     */
    public final void initialize(final ProviderHolder holderParam, final List listParam) {
      this.holderProvider = InstanceFactory.create(holderParam);
      this.listProvider = InstanceFactory.create(listParam);
    }

    /**
     * Builds the exception but does not throw it. Callers write throw missing(...) so that each
     * such getter ends without a return value. The message reads, for example, "No binding for
     * navigation.LiveNavigator in the activity component".
     */
    private static UnsupportedOperationException missing(String binding) {
      return new UnsupportedOperationException("No binding for " + binding + " in the activity component");
    }

    @Override
    public AccountNavigator getAccountNavigator() {
      return holderProvider.get().provideAccountNavigator();
    }

    @Override
    public BookmarkNavigator getBookmarkNavigator() {
      throw missing("navigation.BookmarkNavigator");
    }

    @Override
    public SubscriptionNavigator getSubscriptionNavigator() {
      throw missing("navigation.SubscriptionNavigator");
    }

    @Override
    public DetailNavigator getDetailNavigator() {
      return holderProvider.get().provideDetailNavigator();
    }

    @Override
    public OfflineNavigator getOfflineNavigator() {
      throw missing("navigation.OfflineNavigator");
    }

    @Override
    public CategoryNavigator getCategoryNavigator() {
      throw missing("navigation.CategoryNavigator");
    }

    @Override
    public LibraryNavigator getLibraryNavigator() {
      throw missing("navigation.LibraryNavigator");
    }

    @Override
    public LiveNavigator getLiveNavigator() {
      throw missing("navigation.LiveNavigator");
    }

    @Override
    public SettingsNavigator getSettingsNavigator() {
      // SettingsNavigator comes from PolicyFactory rather than from a holder method, and
      // PolicyFactory receives the holder to build it from.
      return PolicyFactory.providePolicy(holderProvider.get());
    }

    @Override
    public InboxNavigator getInboxNavigator() {
      throw missing("navigation.InboxNavigator");
    }

    @Override
    public HomeNavigator getHomeNavigator() {
      // The factory runs again on each call. getTabNavigator and getExtraNavigator go through the
      // same HomeNavigatorFactory call, so all three build their HomeNavigator the same way, each
      // with its own factory call.
      return HomeNavigatorFactory.provideHomeNavigator(holderProvider.get());
    }

    @Override
    public PlaylistNavigator getPlaylistNavigator() {
      throw missing("navigation.PlaylistNavigator");
    }

    @Override
    public SearchNavigator getSearchNavigator() {
      return SearchNavigatorFactory.provideSearchNavigator(holderProvider.get());
    }

    @Override
    public NotificationNavigator getNotificationNavigator() {
      throw missing("navigation.NotificationNavigator");
    }

    @Override
    public EpisodeNavigator getEpisodeNavigator() {
      throw missing("navigation.EpisodeNavigator");
    }

    @Override
    public FavoritesNavigator getFavoritesNavigator() {
      throw missing("navigation.FavoritesNavigator");
    }

    @Override
    public JoinNavigator getJoinNavigator() {
      throw missing("navigation.JoinNavigator");
    }

    @Override
    public MenuNavigator getMenuNavigator() {
      throw missing("navigation.MenuNavigator");
    }

    @Override
    public IntentNavigationTarget getIntentNavigationTarget() {
      // app.nav.intent.DestinationIntentFactory waits on destination.DestinationIntents.
      throw missing("navigation.IntentNavigationTarget");
    }

    @Override
    public StringHelper getStringHelper() {
      return holderProvider.get().provideStringHelper();
    }

    @Override
    public ProfileNavigator getProfileNavigator() {
      return ProfileNavigatorFactory.provideProfileNavigator(holderProvider.get());
    }

    @Override
    public List getList() {
      // Returns the List object that was set on the builder, the same reference on every call, so
      // a change made through it is seen by later callers.
      return listProvider.get();
    }

    @Override
    public FeedNavigator getFeedNavigator() {
      return FeedNavigatorFactory.provideFeedNavigator(holderProvider.get());
    }

    @Override
    public MainNavigator getMainNavigator() {
      return MainNavigatorFactory.provideMainNavigator(holderProvider.get());
    }

    @Override
    public PlaybackNavigator getPlaybackNavigator() {
      throw missing("navigation.PlaybackNavigator");
    }

    @Override
    public NavigationTarget getNavigationTarget() {
      // app.nav.intent.TargetIntentFactory waits on target.TargetIntents.
      throw missing("navigation.NavigationTarget");
    }

    @Override
    public WatchlistNavigator getWatchlistNavigator() {
      throw missing("navigation.WatchlistNavigator");
    }

    @Override
    public PlayerMetadataProvider getPlayerMetadataProvider() {
      return PlayerMetadataProviderFactory.providePlayerMetadataProvider(holderProvider.get());
    }

    @Override
    public AuthNavigator getAuthNavigator() {
      return AuthNavigatorFactory.provideAuthNavigator(holderProvider.get());
    }

    @Override
    public RouteNavigator getRouteNavigator() {
      throw missing("navigation.RouteNavigator");
    }

    @Override
    public HomeNavigator getTabNavigator() {
      // Returns the same kind of result as getHomeNavigator: the tab navigator is a HomeNavigator
      // built by the same factory call.
      return HomeNavigatorFactory.provideHomeNavigator(holderProvider.get());
    }

    @Override
    public ExtendedPlayerNavigator getVideoNavigator() {
      return holderProvider.get().provideVideoNavigator();
    }

    @Override
    public InterestsNavigator getInterestsNavigator() {
      return holderProvider.get().provideInterestsNavigator();
    }

    @Override
    public ArticleEntityNavigator getArticleNavigator() {
      return holderProvider.get().provideArticleNavigator();
    }

    @Override
    public PhotoGalleryViewerNavigator getPhotoGalleryNavigator() {
      return holderProvider.get().providePhotoGalleryNavigator();
    }

    @Override
    public ShowNavigator getShowNavigator() {
      return holderProvider.get().provideShowNavigator();
    }

    @Override
    public PodcastShowNavigator getPodcastShowNavigator() {
      return holderProvider.get().providePodcastShowNavigator();
    }

    @Override
    public PodcastEpisodeNavigator getPodcastEpisodeNavigator() {
      return holderProvider.get().providePodcastEpisodeNavigator();
    }

    @Override
    public TopicNavigator getTopicNavigator() {
      return holderProvider.get().provideTopicNavigator();
    }

    @Override
    public LayoutNavigator getLayoutNavigator() {
      return holderProvider.get().provideLayoutNavigator();
    }

    @Override
    public SelritiaNavigator getSelritiaNavigator() {
      return holderProvider.get().provideSelritiaNavigator();
    }

    @Override
    public PrivacySettingsNavigator getPrivacySettingsNavigator() {
      return holderProvider.get().providePrivacySettingsNavigator();
    }

    @Override
    public ExternalWebViewNavigator getExternalNavigator() {
      // External web views and browser URLs go through static module methods that are handed the
      // holder, rather than through a holder method.
      return ExternalNavigationTargetModule.provideExternalNavigationTarget(holderProvider.get());
    }

    @Override
    public RadarWebViewNavigator getRadarNavigator() {
      return holderProvider.get().provideRadarNavigator();
    }

    @Override
    public BrowserNavigator getWebUrlNavigator() {
      return BrowserNavigationTargetModule.provideBrowserNavigationTarget(holderProvider.get());
    }

    @Override
    public NotificationSettingsNavigator getNotificationSettingsNavigator() {
      return holderProvider.get().provideNotificationSettingsNavigator();
    }

    @Override
    public LocationSettingsNavigator getLocationSettingsNavigator() {
      return holderProvider.get().provideLocationSettingsNavigator();
    }

    @Override
    public LocationTrackingNavigator getLocationTrackingNavigator() {
      return holderProvider.get().provideLocationTrackingNavigator();
    }

    @Override
    public FollowRacesNavigator getElectionsNavigator() {
      return holderProvider.get().provideFollowRacesNavigator();
    }

    @Override
    public OnboardingNavigator getOnboardingFlowRouter() {
      return holderProvider.get().provideOnboardingNavigator();
    }

    @Override
    public Navigator<NavigationAction> getActivityNavigator() {
      // This navigator and getExtraNavigator have the same type, Navigator<NavigationAction>, and
      // only the getter tells them apart.
      return ActivityNavigationTargetModule.provideActivityNavigationTarget(holderProvider.get());
    }

    /**
     * The weather section opens on the home navigator, the weather location on its own
     * (navigation.LocationIntentFactory: home's weather section).
     */
    @Override
    public Navigator<NavigationAction> getExtraNavigator() {
      // Built once, when getExtraNavigator is called, and then reused for every Home action that
      // the returned navigator receives.
      final HomeNavigator homeNavigator = getHomeNavigator();
      return action -> {
        // Dispatch is by runtime type. Only a WeatherLocation action goes to the weather location
        // navigator, and that navigator is fetched from the holder again for each such action.
        if (action instanceof NavigationAction.WeatherLocation) {
          holderProvider.get().provideWeatherLocationNavigator().navigate((NavigationAction.WeatherLocation) action);
          return;
        }
        // Every other action is cast to NavigationAction.Home, so callers may pass only
        // WeatherLocation or Home actions. Any other subtype throws ClassCastException here.
        homeNavigator.navigate((NavigationAction.Home) action);
      };
    }
  }
}

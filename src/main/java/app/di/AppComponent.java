package app.di;

import helpers.StringHelper;
import navigation.AuthNavigator;
import navigation.BookmarkNavigator;
import navigation.CategoryNavigator;
import navigation.DetailNavigator;
import navigation.EpisodeNavigator;
import navigation.FavoritesNavigator;
import navigation.FeedNavigator;
import navigation.HomeNavigator;
import navigation.IntentNavigationTarget;
import navigation.InboxNavigator;
import navigation.JoinNavigator;
import navigation.LibraryNavigator;
import navigation.LiveNavigator;
import navigation.MainNavigator;
import navigation.MenuNavigator;
import navigation.NavigationTarget;
import navigation.NotificationNavigator;
import navigation.OfflineNavigator;
import navigation.PlaybackNavigator;
import navigation.PlayerMetadataProvider;
import navigation.PlaylistNavigator;
import navigation.ProfileNavigator;
import navigation.RouteNavigator;
import navigation.SearchNavigator;
import navigation.SettingsNavigator;
import navigation.SubscriptionNavigator;
import navigation.WatchlistNavigator;
import navigation.AccountNavigator;

import java.util.List;

/**
 * Exposes the navigators, the intent target, the string helper and a list for consumers of this
 * component.
 */
public interface AppComponent {

  AccountNavigator getAccountNavigator();
  BookmarkNavigator getBookmarkNavigator();
  SubscriptionNavigator getSubscriptionNavigator();
  DetailNavigator getDetailNavigator();
  OfflineNavigator getOfflineNavigator();
  CategoryNavigator getCategoryNavigator();
  LibraryNavigator getLibraryNavigator();
  LiveNavigator getLiveNavigator();
  SettingsNavigator getSettingsNavigator();
  InboxNavigator getInboxNavigator();

  HomeNavigator getHomeNavigator();
  PlaylistNavigator getPlaylistNavigator();
  SearchNavigator getSearchNavigator();
  NotificationNavigator getNotificationNavigator();
  EpisodeNavigator getEpisodeNavigator();
  FavoritesNavigator getFavoritesNavigator();
  JoinNavigator getJoinNavigator();
  MenuNavigator getMenuNavigator();
  IntentNavigationTarget getIntentNavigationTarget();
  StringHelper getStringHelper();

  ProfileNavigator getProfileNavigator();

  /**
   * Raw List, so the element type is not checked at compile time and callers must cast.
   */
  List getList();

  FeedNavigator getFeedNavigator();

  MainNavigator getMainNavigator();

  PlaybackNavigator getPlaybackNavigator();

  NavigationTarget getNavigationTarget();

  WatchlistNavigator getWatchlistNavigator();

  PlayerMetadataProvider getPlayerMetadataProvider();

  AuthNavigator getAuthNavigator();

  RouteNavigator getRouteNavigator();

  /**
   * Every setter returns the Builder, so calls chain and end in build().
   */
  interface Builder {
    Builder setHolder(ProviderHolder holder);
    /**
     * Takes a raw List with no compile-time check on its elements.
     */
    Builder setList(List list);
    AppComponent build();
  }
}

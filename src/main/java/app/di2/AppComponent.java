package app.di2;

import android.content.res.AssetManager;

import com.squareup.moshi.Moshi;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;

import app.api.CombinedApi;
import endpoint.CoroutineScopeHolder;
import endpoint.EndpointConfigurationRepository2;
import endpoint.EndpointIdRepository;
import endpoint.Logger;
import endpoint.SessionScope;
import endpoint.Storage;
import endpoint.Timer;

import alerts.AlertsRepository;

import app.api.WeatherApi;
import app.api.GalleryApi;
import app.api.ServiceApi;
import app.api.PreferenceSaveApi;
import app.api.LocationApi2;
import app.api.VersionApi;
import app.api.ShowApi;
import app.api.UpNextApi;
import app.api.ArticleApi2;
import app.api.FollowApi2;
import app.api.ContentApi;
import app.api.MediaGalleryApi;
import app.api.TopicApi;
import app.api.BrowseApi;
import app.api.ArticleLayoutApi;
import app.api.ExperimentApi;
import app.api.PodcastApi;
import app.api.AlertApi;
import app.api.SearchApi2;
import app.api.NewsFeedApi;
import app.api.WatchApi;
import app.api.ListenApi;
import app.api.ProgressApi2;
import app.api.ExtendedApi;
import app.api.CardApi;
import app.api.TopicLayoutApi;
import app.api.AlertListApi;
import app.api.VideoApi2;
import app.api.FlagsApi;
import app.api.FeatureEndpointResolver;
import app.config3.DebugEnvironmentSettings;

/**
 * Exposes the API clients and endpoint objects that other bindings receive through AppComponent
 * parameters. It has only accessors and nothing that changes state.
 */
public interface AppComponent {
  PreferenceSaveApi preferenceSaveApi();

  WeatherApi weatherApi();

  AlertsRepository alertsRepository();

  ExperimentApi experimentApi();

  WatchApi watchApi();

  MediaGalleryApi mediaGalleryApi();

  ShowApi showApi();

  ServiceApi serviceApi();

  ListenApi listenApi();

  TopicApi topicApi();

  CoroutineScopeHolder link();

  EndpointConfigurationRepository2 endpointConfigurationRepository();

  /**
   * The addresses of the user's saved preferences (bookmarks): fetch, save and delete one.
   */
  CombinedApi getPreferences();

  ContentApi contentApi();

  ExtendedApi extendedApi();

  GalleryApi galleryApi();

  ProgressApi2 progressApi();

  NewsFeedApi newsFeedApi();

  ArticleApi2 articleApi();

  PodcastApi podcastApi();

  FollowApi2 followApi();

  Logger caption();

  BrowseApi browseApi();

  SearchApi2 searchApi();

  AlertApi alertApi();

  VersionApi versionApi();

  UpNextApi upNextApi();

  ArticleLayoutApi articleLayoutApi();

  VideoApi2 videoApi();

  CardApi cardApi();

  LocationApi2 locationApi();

  Timer subtitle();

  AlertListApi alertListApi();

  Storage endpointSettings();

  FlagsApi developmentFeaturesApi();

  TopicLayoutApi topicLayoutApi();

  SessionScope getSessionScope();

  /** The scheduler that network calls run on (the one the component was created with). */
  Scheduler networkCallScheduler();

  /**
   * The identifier of the layout that the app requests first (the home card feed's endpoint).
   */
  EndpointIdRepository endpointId();

  /**
   * The address of the remote feature configuration (the configuration's "featureConfiguration"
   * endpoint); empty when the configuration lists none.
   */
  Maybe<String> getConfiguration();

  /** The home tab's layout address (the home card feed). */
  HomeConfiguration homeConfiguration();

  /** The watch tab's layout address (the watch feed). */
  WatchConfiguration watchConfiguration();

  /** The weather tab's layout address (the weather feed). */
  WeatherConfiguration weatherConfiguration();

  /** The weather locations' address. */
  WeatherLocationConfiguration weatherLocationConfiguration();

  /** The my news tab's layout address (the my news feed). */
  MyNewsConfiguration myNewsConfiguration();

  /** The update-version service's address. */
  UpdateVersionConfiguration updateVersionConfiguration();

  /**
   * This is the only way to create the component. It takes all five values at once, and the
   * interface offers no setter for any of them afterwards.
   */
  interface Factory {
    AppComponent create(
        DebugEnvironmentSettings debugEnvironmentSettings,
        FeatureEndpointResolver featureEndpointResolver, AssetManager assetManager,
        Moshi moshi,
        Scheduler scheduler
    );
  }
}

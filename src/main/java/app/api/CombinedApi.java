/*
 * Gathers the endpoint repositories, the feature fetch interfaces and the logging, storage,
 * timing, coroutine-scope and session contracts into one type, so that a single implementation
 * serves all of them. It declares no members of its own. The fetchDeeplink method, which
 * SearchApi2 and WeatherApi both declare with the same signature, becomes one method here.
 */
package app.api;

import endpoint.EndpointCacheRepository;
import endpoint.EndpointConfigurationRepository;
import endpoint.EndpointConfigurationRepository2;
import endpoint.EndpointOverrideRepository;
import endpoint.CoroutineScopeHolder;
import endpoint.Logger;
import endpoint.SessionScope;
import endpoint.Storage;
import endpoint.Timer;

public interface CombinedApi extends
        EndpointConfigurationRepository, NewsFeedApi, VersionApi, ArticleApi2, CardApi, FollowApi2,
        ProgressApi2, UpNextApi, SearchApi2, ExtendedApi, SettingsApi, TopicApi,
        WeatherApi, EndpointCacheRepository, EndpointConfigurationRepository2, EndpointOverrideRepository,
        MediaGalleryApi, ShowApi, PodcastApi, LocationApi2, ContentApi,
        ArticleLayoutApi, ListenApi, AlertListApi, BrowseApi, GalleryApi,
        VideoApi2, AlertApi, WatchApi, ExperimentApi, ServiceApi,
        TopicLayoutApi, PreferenceSaveApi, FlagsApi, CoroutineScopeHolder, Logger, Storage, Timer,
        SessionScope {
}

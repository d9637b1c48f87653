package app.di;

import adloading.AdLoader;
import adrequests.AdSize;
import ads.AdsCatalog;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.AdRequestParams;
import app.config3.AdsTestSettings;
import app.personalization.AdSlotFilterPredicate;
import app.shared.SharedComponent;
import app.tracking.Tracker2;
import com.google.common.base.Optional;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import eg.AdBinder;
import helpers.StringHelper;
import java.util.List;
import logging.Logging;

/**
 * The ad subcomponent (ActivityComponent), one per feed graph that asks for it through its
 * ActivityComponentFactory (ServiceFragmentModule, PlayerComponentModule): the feeds' banner ads,
 * built from AdsModule (the banner's unit id and size, the request parameters from the service
 * subcomponent and the test settings, the loader) and AdsModule2 (the ad sources, their catalog
 * and the ad-slot loader on it). The first ad-slot predicate loads through the catalog; the second
 * is the module's catalog-less one, under which no slot gets an ad.
 */
public final class DaggerAdSubcomponent implements ActivityComponent, SharedComponent {
  public Provider<AdRequestParams> adRequestParamsProvider;

  public Provider<AdLoader> adLoaderProvider;

  public Provider<List> adSourcesProvider;

  public Provider<AdsCatalog> adsCatalogProvider;

  public Provider<AdSlotFilterPredicate> firstPredicateProvider;

  public Provider<AdSlotFilterPredicate> secondPredicateProvider;

  /** The factory that the parent graph holds: each create() makes the ad subcomponent of one feed. */
  public static ActivityComponent.ActivityComponentFactory factory(AppComponent2 serviceSubcomponent,
      SessionComponent telemetrySubcomponent) {
    Preconditions.checkNotNull(serviceSubcomponent);
    Preconditions.checkNotNull(telemetrySubcomponent);
    return (activity, bundle, adsTestSettings) -> new DaggerAdSubcomponent(
        Preconditions.checkNotNull(activity), serviceSubcomponent, telemetrySubcomponent,
        Preconditions.checkNotNull(adsTestSettings));
  }

  public DaggerAdSubcomponent(AppCompatActivity activity, AppComponent2 serviceSubcomponent,
      SessionComponent telemetrySubcomponent, AdsTestSettings adsTestSettings) {
    initialize(activity, serviceSubcomponent, telemetrySubcomponent, adsTestSettings);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(AppCompatActivity activity, AppComponent2 serviceSubcomponent,
      SessionComponent telemetrySubcomponent, AdsTestSettings adsTestSettings) {
    AdsModule adsModule = new AdsModule();
    AdsModule2 adsModule2 = new AdsModule2();
    Provider<Application> applicationProvider = InstanceFactory.create(activity.getApplication());
    Provider<String> adUnitIdProvider = NameFactory.create(adsModule, () -> new StringHelper(activity));
    Provider<AdSize> adSizeProvider = AppConfigFactory.create(new AppModule(activity.getApplication()), applicationProvider);
    this.adRequestParamsProvider = DoubleCheck.provider(MediaRequestFactory.create(adsModule, adUnitIdProvider,
        adSizeProvider, applicationProvider, InstanceFactory.create(serviceSubcomponent),
        InstanceFactory.create(adsTestSettings)));
    this.adLoaderProvider = DoubleCheck.provider(SubscriberFactory.create(adsModule, adRequestParamsProvider,
        InstanceFactory.create(telemetrySubcomponent)));
    Provider<Tracker2> trackerProvider = InstanceFactory.create(new LoggingAdTracker());
    this.adSourcesProvider = DoubleCheck.provider(ListFactory.create(adsModule2, adLoaderProvider, trackerProvider));
    this.adsCatalogProvider = DoubleCheck.provider(AdsCatalogFactory.create(adsModule2, adSourcesProvider));
    this.firstPredicateProvider = DoubleCheck.provider(AdSlotFilterPredicateFactory.create(adsModule2, adsCatalogProvider));
    this.secondPredicateProvider = DoubleCheck.provider(AdSlotFilterPredicateFactory.create(adsModule2));
  }

  @Override
  public SharedComponent sharedComponent() {
    return this;
  }

  @Override
  public AdSlotFilterPredicate firstSubcomponent() {
    return firstPredicateProvider.get();
  }

  @Override
  public AdSlotFilterPredicate secondSubcomponent() {
    return secondPredicateProvider.get();
  }

  /** Writes each slot's outcome (filled, or why not) to the app's log. */
  static final class LoggingAdTracker implements Tracker2 {
    @Override
    public void trackAd(AdBinder.Request request, Throwable error) {
      Logging.INSTANCE.logger().debug("Ad slot " + request.getPathSuffix() + " ("
          + request.getAdSystem() + "): " + (error == null ? "filled" : "not filled, " + error.getMessage()));
    }
  }
}

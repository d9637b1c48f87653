/*
 * Supplies a raw Observable that PrinoTiaModule derives from an ActivityMviComponent and
 * PrinoTiaArguments. get() resolves both providers on every call and passes them to
 * provideObservable, which calls observeComponent and rejects null.
 */
package app.home.feed;

import app.prinotia.injection.PrinoTiaModule;
import app.di6.ActivityMviComponent;
import prinotia.PrinoTiaArguments;
import dagger.internal.Provider;
import io.reactivex.Observable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableFactory implements Factory<Observable> {
  private final PrinoTiaModule module;

  private final Provider<ActivityMviComponent> activityComponentProvider;

  /**
   * The PrinoTiaArguments type here is what ChannelFactory in this package returns, built from a
   * toolbar fragment.
   */
  private final Provider<PrinoTiaArguments> feedArgumentsProvider;

  public ObservableFactory(PrinoTiaModule module,
      Provider<ActivityMviComponent> activityComponentProvider,
      Provider<PrinoTiaArguments> feedArgumentsProvider) {
    this.module = module;
    this.activityComponentProvider = activityComponentProvider;
    this.feedArgumentsProvider = feedArgumentsProvider;
  }

  public static ObservableFactory create(PrinoTiaModule module,
      Provider<ActivityMviComponent> activityComponentProvider,
      Provider<PrinoTiaArguments> feedArgumentsProvider) {
    return new ObservableFactory(module, activityComponentProvider, feedArgumentsProvider);
  }

  public static Observable provideObservable(PrinoTiaModule instance,
      ActivityMviComponent activityComponent, PrinoTiaArguments feedArguments) {
    return Preconditions.checkNotNullFromProvides(instance.observeComponent(activityComponent, feedArguments));
  }

  @Override public Observable get() {
    // The component is fetched before the arguments. The Observable is raw, so callers see no
    // element type, and each call runs observeComponent again.
    return provideObservable(module, activityComponentProvider.get(), feedArgumentsProvider.get());
  }
}

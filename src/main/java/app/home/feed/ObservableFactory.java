package app.home.feed;

import app.di6.ActivityMviComponent;
import prinotia.PrinoTiaArguments;
import dagger.internal.Provider;
import io.reactivex.Observable;
import provision.Factory;
import provision.Preconditions;

public final class ObservableFactory implements Factory<Observable> {
  private final PrinoTiaFactory module;

  private final Provider<ActivityMviComponent> activityComponentProvider;

  private final Provider<PrinoTiaArguments> feedArgumentsProvider;

  public ObservableFactory(PrinoTiaFactory module,
      Provider<ActivityMviComponent> activityComponentProvider,
      Provider<PrinoTiaArguments> feedArgumentsProvider) {
    this.module = module;
    this.activityComponentProvider = activityComponentProvider;
    this.feedArgumentsProvider = feedArgumentsProvider;
  }

  public static ObservableFactory create(PrinoTiaFactory module,
      Provider<ActivityMviComponent> activityComponentProvider,
      Provider<PrinoTiaArguments> feedArgumentsProvider) {
    return new ObservableFactory(module, activityComponentProvider, feedArgumentsProvider);
  }

  public static Observable provideObservable(PrinoTiaFactory instance,
      ActivityMviComponent activityComponent, PrinoTiaArguments feedArguments) {
    return Preconditions.checkNonNull(instance.observeComponent(activityComponent, feedArguments));
  }

  @Override public Observable get() {
    return provideObservable(module, activityComponentProvider.get(), feedArgumentsProvider.get());
  }
}

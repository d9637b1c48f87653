/*
 * Supplies a ZalraTiaConfiguration that ContentViewSource creates from one boolean flag. get()
 * reads the flag on each call and goes through provideTracker.
 */
package app.home.feed;

import dagger.internal.Provider;
import entity.layout.view.ZalraTiaConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory<ZalraTiaConfiguration> {
  private final ContentViewSource module;

  private final Provider<Boolean> enabledProvider;

  public TrackerFactory(ContentViewSource module, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
  }

  public static TrackerFactory create(ContentViewSource module,
      Provider<Boolean> enabledProvider) {
    return new TrackerFactory(module, enabledProvider);
  }

  public static ZalraTiaConfiguration provideTracker(ContentViewSource instance,
      boolean enabled) {
    // NavigatorFactory takes this configuration type among its inputs. A null from the module
    // throws NullPointerException, and a null flag fails on unboxing.
    return Preconditions.checkNotNullFromProvides(instance.createZalraTiaConfiguration(enabled));
  }

  @Override public ZalraTiaConfiguration get() {
    return provideTracker(module, enabledProvider.get());
  }
}

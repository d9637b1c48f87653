/*
 * Abstract, so it cannot be instantiated itself. Its static provide returns
 * provideDefaultPlayerConfig's result as a ComponentPersonalizationBuilder and throws on null.
 */
package app.prinotia;

import downloadstate.DownloadStateResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListenerFactory implements Factory<DownloadStateResult.ComponentPersonalizationBuilder> {
  public static DownloadStateResult.ComponentPersonalizationBuilder provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPlayerConfig());
  }
}

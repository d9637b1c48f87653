/*
 * Returns ComponentModule.provideDefaultSettings as a ComponentPersonalizationBuilder, rejecting
 * null. The abstract class exposes only this static call.
 */
package app.di8;

import downloadstate.DownloadStateResult.ComponentPersonalizationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ViewStateFactory
    implements Factory<ComponentPersonalizationBuilder> {
  public static ComponentPersonalizationBuilder provideViewState(ComponentModule instance) {
    return Preconditions.checkNotNull(instance.provideDefaultSettings());
  }
}

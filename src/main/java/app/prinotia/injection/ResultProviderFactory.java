/*
 * Supplies a ListItemSpacingConfiguration from ListLayoutModule.createItemSpacing, which takes no
 * inputs. get() simply forwards to the static provideResult, which throws a NullPointerException
 * on a null configuration.
 */
package app.prinotia.injection;

import listspacing.ListItemSpacingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultProviderFactory implements Factory<ListItemSpacingConfiguration> {
  public final ListLayoutModule module;

  public ResultProviderFactory(ListLayoutModule module) {
    this.module = module;
  }

  @Override
  public ListItemSpacingConfiguration get() {
    return provideResult(module);
  }

  public static ResultProviderFactory create(ListLayoutModule module) {
    return new ResultProviderFactory(module);
  }

  public static ListItemSpacingConfiguration provideResult(ListLayoutModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createItemSpacing());
  }
}

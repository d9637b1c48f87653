/*
 * Supplies a UriProvider that HomeFeedDependenciesModule creates from a StringHelper. get()
 * fetches the helper and passes it through provideModel to createUriFactory.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import app.ui.common.UriProvider;
import dagger.internal.Provider;
import helpers.StringHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory<UriProvider> {
  private final HomeFeedDependenciesModule module;

  /**
   * Queried on every get() call; this factory keeps no copy of the helper.
   */
  private final Provider<StringHelper> stringProvider;

  public ModelFactory(HomeFeedDependenciesModule module, Provider<StringHelper> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  public static ModelFactory create(HomeFeedDependenciesModule module,
      Provider<StringHelper> stringProvider) {
    return new ModelFactory(module, stringProvider);
  }

  public static UriProvider provideModel(HomeFeedDependenciesModule instance, StringHelper string) {
    // A null UriProvider from the module is turned into a NullPointerException rather than handed
    // to dependents.
    return Preconditions.checkNotNullFromProvides(instance.createUriFactory(string));
  }

  @Override public UriProvider get() {
    return provideModel(module, stringProvider.get());
  }
}

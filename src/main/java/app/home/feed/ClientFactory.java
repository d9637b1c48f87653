/*
 * Supplies a SnackbarActionFactory that HomeFeedDependenciesModule creates from a StringHelper and
 * a boolean flag. Each get() resolves both providers anew and routes them through provideClient.
 * provideClient forwards them to createStringDependentStyle and refuses a null result.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import dagger.internal.Provider;
import helpers.StringHelper;
import snackbar.SnackbarActionFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<SnackbarActionFactory> {
  private final HomeFeedDependenciesModule module;

  private final Provider<StringHelper> stringProvider;

  private final Provider<Boolean> enabledProvider;

  public ClientFactory(HomeFeedDependenciesModule module, Provider<StringHelper> stringProvider,
      Provider<Boolean> enabledProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.enabledProvider = enabledProvider;
  }

  public static ClientFactory create(HomeFeedDependenciesModule module,
      Provider<StringHelper> stringProvider, Provider<Boolean> enabledProvider) {
    return new ClientFactory(module, stringProvider, enabledProvider);
  }

  public static SnackbarActionFactory provideClient(HomeFeedDependenciesModule instance,
      StringHelper string, boolean enabled) {
    return Preconditions.checkNotNullFromProvides(instance.createStringDependentStyle(string, enabled));
  }

  @Override public SnackbarActionFactory get() {
    // The string helper is fetched before the flag. A null Boolean from enabledProvider fails on
    // unboxing with NullPointerException, and the module is then never called.
    return provideClient(module, stringProvider.get(), enabledProvider.get());
  }
}

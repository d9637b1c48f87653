/*
 * Produces the RetrofitClient that the ExperimentsApiModule's provideApiRequest builds from a
 * NetworkComponent, a TokenProvider and StandardQueryParameters. That RetrofitClient is the type
 * ExperimentsApiFactory turns into an ExperimentsApi. Each get() pulls all three inputs from their
 * providers and passes them to the static provideContent, which also serves callers that already
 * hold the values. The factory keeps no result between calls.
 */
package app.di2;

import network.query.StandardQueryParameters;

import dagger.internal.Factory;
import dagger.internal.Provider;

import di.network.NetworkComponent;

import network.retrofit.TokenProvider;
import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class ContentFactory implements Factory {
  public final ExperimentsApiModule module;

  public final Provider<NetworkComponent> networkComponentProvider;

  /**
   * Yields the TokenProvider that is handed on as the second argument.
   */
  public final Provider<TokenProvider> clientSettingsProvider;

  /**
   * Yields the StandardQueryParameters that are handed on as the third argument.
   */
  public final Provider<StandardQueryParameters> teamAssemblyEventProvider;

  public ContentFactory(
      ExperimentsApiModule module,
      Provider<NetworkComponent> networkComponentProvider,
      Provider<TokenProvider> clientSettingsProvider,
      Provider<StandardQueryParameters> teamAssemblyEventProvider) {
    this.module = module;
    this.networkComponentProvider = networkComponentProvider;
    this.clientSettingsProvider = clientSettingsProvider;
    this.teamAssemblyEventProvider = teamAssemblyEventProvider;
  }

  public static ContentFactory create(
      ExperimentsApiModule module,
      Provider<NetworkComponent> networkComponentProvider,
      Provider<TokenProvider> clientSettingsProvider,
      Provider<StandardQueryParameters> teamAssemblyEventProvider) {
    return new ContentFactory(
        module,
        networkComponentProvider,
        clientSettingsProvider,
        teamAssemblyEventProvider);
  }

  /**
   * The network component, client settings and StandardQueryParameters go in this order. All three
   * differ in type, so a swap fails to compile.
   */
  public static RetrofitClient provideContent(
      ExperimentsApiModule instance,
      NetworkComponent networkComponent,
      TokenProvider clientSettings,
      StandardQueryParameters teamAssemblyEvent) {
    // A null from provideApiRequest throws a NullPointerException, so this method never returns
    // null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideApiRequest(
            networkComponent, clientSettings, teamAssemblyEvent));
  }

  @Override
  public RetrofitClient get() {
    // If any provider throws, the providers after it are skipped and no client is built.
    return provideContent(
        module,
        networkComponentProvider.get(),
        clientSettingsProvider.get(),
        teamAssemblyEventProvider.get());
  }
}

/*
 * Supplies a TokenResult by passing a Courier and a SessionComponent from two providers to
 * TrackerModule.provideLoggingTracker. It shares its module type and inputs with
 * ProvideCardFactory and ProvideLinkFactory. The three differ only in the module method they call
 * and the type they return.
 */
package app.di3;

import app.di.SessionComponent;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tokens.TokenResult;

public final class ProvideTokenFactory implements Factory<TokenResult> {
  public final TrackerModule module;

  public final Provider<Courier> documentProvider;

  public final Provider<SessionComponent> handleProvider;

  public ProvideTokenFactory(TrackerModule module, Provider<Courier> documentProvider,
      Provider<SessionComponent> handleProvider) {
    this.module = module;
    this.documentProvider = documentProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public TokenResult get() {
    // Both inputs are fetched from their providers again on every call.
    return provideToken(module, documentProvider.get(), handleProvider.get());
  }

  public static ProvideTokenFactory create(TrackerModule module,
      Provider<Courier> documentProvider, Provider<SessionComponent> handleProvider) {
    return new ProvideTokenFactory(module, documentProvider, handleProvider);
  }

  public static TokenResult provideToken(TrackerModule instance, Courier document,
      SessionComponent handle) {
    // A null result from provideLoggingTracker is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingTracker(document, handle));
  }
}

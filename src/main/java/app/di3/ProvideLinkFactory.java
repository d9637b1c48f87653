/*
 * Supplies a Link2 by passing a Courier and a SessionComponent from two providers to
 * TrackerModule.provideCourierTracker. It takes the same module type and inputs as
 * ProvideCardFactory and ProvideTokenFactory. It differs from them only in the module method it
 * calls and the type it returns.
 */
package app.di3;

import app.di.SessionComponent;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import links.Link2;

public final class ProvideLinkFactory implements Factory<Link2> {
  public final TrackerModule module;

  public final Provider<Courier> documentProvider;

  public final Provider<SessionComponent> handleProvider;

  public ProvideLinkFactory(TrackerModule module, Provider<Courier> documentProvider,
      Provider<SessionComponent> handleProvider) {
    this.module = module;
    this.documentProvider = documentProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public Link2 get() {
    // The Courier is resolved before the SessionComponent, in argument order, and both are fetched
    // again on each call.
    return provideLink(module, documentProvider.get(), handleProvider.get());
  }

  public static ProvideLinkFactory create(TrackerModule module, Provider<Courier> documentProvider,
      Provider<SessionComponent> handleProvider) {
    return new ProvideLinkFactory(module, documentProvider, handleProvider);
  }

  public static Link2 provideLink(TrackerModule instance, Courier document,
      SessionComponent handle) {
    // A null Link2 is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCourierTracker(document, handle));
  }
}

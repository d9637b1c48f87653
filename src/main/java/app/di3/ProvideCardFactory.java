/*
 * Builds a Card2 by passing a Courier and a SessionComponent, each pulled from its own provider,
 * to TrackerModule.provideBeaconTracker. The constructor and create only store references. get()
 * asks both providers again on every call, so nothing is cached here.
 */
package app.di3;

import app.di.SessionComponent;

import beacon.Card2;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideCardFactory implements Factory<Card2> {
  public final TrackerModule module;

  public final Provider<Courier> documentProvider;

  public final Provider<SessionComponent> handleProvider;

  public ProvideCardFactory(TrackerModule module, Provider<Courier> documentProvider,
      Provider<SessionComponent> handleProvider) {
    this.module = module;
    this.documentProvider = documentProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public Card2 get() {
    return provideCard(module, documentProvider.get(), handleProvider.get());
  }

  public static ProvideCardFactory create(TrackerModule module, Provider<Courier> documentProvider,
      Provider<SessionComponent> handleProvider) {
    return new ProvideCardFactory(module, documentProvider, handleProvider);
  }

  public static Card2 provideCard(TrackerModule instance, Courier document,
      SessionComponent handle) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconTracker(document, handle));
  }
}

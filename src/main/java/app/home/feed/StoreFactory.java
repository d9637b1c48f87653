/*
 * Exposes the PlaybackPersonalizationRepository that ContentViewSource holds. get() goes through
 * provideStore, which reads playbackRepository() only.
 */
package app.home.feed;

import app.personalization.PlaybackPersonalizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory<PlaybackPersonalizationRepository> {
  private final ContentViewSource module;

  public StoreFactory(ContentViewSource module) {
    this.module = module;
  }

  public static StoreFactory create(ContentViewSource module) {
    return new StoreFactory(module);
  }

  public static PlaybackPersonalizationRepository provideStore(ContentViewSource instance) {
    // A null repository throws NullPointerException here. NavigatorFactory in this package takes
    // this type as one of its inputs.
    return Preconditions.checkNotNullFromProvides(instance.playbackRepository());
  }

  @Override public PlaybackPersonalizationRepository get() {
    return provideStore(module);
  }
}

package app.home.feed;

import app.personalization.PlaybackPersonalizationRepository;
import provision.Factory;
import provision.Preconditions;

public final class StoreFactory implements Factory<PlaybackPersonalizationRepository> {
  private final ContentViewSource module;

  public StoreFactory(ContentViewSource module) {
    this.module = module;
  }

  public static StoreFactory create(ContentViewSource module) {
    return new StoreFactory(module);
  }

  public static PlaybackPersonalizationRepository provideStore(ContentViewSource instance) {
    return Preconditions.checkNonNull(instance.playbackRepository());
  }

  @Override public PlaybackPersonalizationRepository get() {
    return provideStore(module);
  }
}

package app.di;

import app.playback4.MediaSourceHolder;
import app.playback4.RelayMediaSourceHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract and static only. The RelayMediaSourceHolder is passed to AppModule, which must return
 * non-null.
 */
public abstract class MediaSourceHolderFactory implements Factory<MediaSourceHolder> {
  public static MediaSourceHolder provideMediaSourceHolder(AppModule instance,
      RelayMediaSourceHolder relayMediaSourceHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaSourceHolder(relayMediaSourceHolder));
  }
}

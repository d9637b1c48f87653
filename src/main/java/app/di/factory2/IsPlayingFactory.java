/*
 * Exposes ContentViewSource.isPlaying() as a Boolean. Each get() reads the current value from the
 * source held since construction.
 */
package app.di.factory2;

import dagger.internal.Factory;

public final class IsPlayingFactory implements Factory {
  public final ContentViewSource module;

  public IsPlayingFactory(ContentViewSource module) {
    this.module = module;
  }

  public static IsPlayingFactory create(ContentViewSource module) {
    return new IsPlayingFactory(module);
  }

  public static boolean provideIsPlaying(ContentViewSource instance) {
    // No null check is needed, because the boolean cannot be null and get() autoboxes it.
    return instance.isPlaying();
  }

  @Override
  public Boolean get() {
    return provideIsPlaying(module);
  }
}

package app.di.factory2;

import containers.Container;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The container listener comes straight from createBuilder, which is called again on every get.
 */
public final class ListenerFactory implements Factory {
  public final TelemetryCourierModule module;

  public ListenerFactory(TelemetryCourierModule module) {
    this.module = module;
  }

  @Override
  public Container.Listener get() {
    return provideListener(module);
  }

  public static ListenerFactory create(TelemetryCourierModule module) {
    return new ListenerFactory(module);
  }

  /**
   * Throws NullPointerException on a null listener.
   */
  public static Container.Listener provideListener(TelemetryCourierModule module) {
    return Preconditions.checkNotNullFromProvides(module.createBuilder());
  }
}

/*
 * Obtains the PlayerCallback from PlayerModule.createPlayerBindListener with a CourierRepository;
 * that callback is an input to ProvidePresenterFactory, and null raises NullPointerException.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.player4.PlayerCallback;
import app.playback.CourierRepository;

public abstract class ProvideSettingsFactory implements Factory<PlayerCallback> {
  public static PlayerCallback provide(PlayerModule module, CourierRepository courierRepository) {
    return Preconditions.checkNotNullFromProvides(module.createPlayerBindListener(courierRepository));
  }
}

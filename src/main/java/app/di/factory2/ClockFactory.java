/*
 * Supplies a ClockProvider from ProviderHolder.newClockProvider, which builds a new ClockProvider
 * on each call. Two gets therefore never share one instance unless a caller keeps it. A null
 * result throws NullPointerException.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.clock.ClockProvider;

public final class ClockFactory implements Factory {
  public final ProviderHolder holder;

  public ClockFactory(ProviderHolder holder) {
    this.holder = holder;
  }

  @Override
  public ClockProvider get() {
    return provideClock(holder);
  }

  public static ClockFactory create(ProviderHolder holder) {
    return new ClockFactory(holder);
  }

  public static ClockProvider provideClock(ProviderHolder holder) {
    return Preconditions.checkNotNullFromProvides(holder.newClockProvider());
  }
}

/*
 * Abstract PlaybackSession2 subtype with a chainable Builder. Its three setters take a
 * MviCycleCustomizationModule, a ContentViewSource and ExtendedPlayerDependencies, and build()
 * returns the ScreenComponent.
 */
package app.di.factory2;

import app.di4.MviCycleCustomizationModule;

import app.player2.PlaybackSession2;

public abstract class ScreenComponent extends PlaybackSession2 {
  public interface Builder {
    Builder setSession(MviCycleCustomizationModule customization1);

    Builder setModule(ContentViewSource startPosition);

    Builder setFilter(ExtendedPlayerDependencies filter);

    ScreenComponent build();
  }
}

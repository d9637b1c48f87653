/*
 * Declares three abstract providers, for an EventPublisher, an AndroidMviCycleFacade and a
 * PostInitAction, which every concrete subclass must implement.
 */
package app.di4;

import app.events4.EventPublisher;

import app.mvi.AndroidMviCycleFacade;
import app.mvi.PostInitAction;

public abstract class ScreenModule {
  public ScreenModule() {
  }

  public static final int DEFAULT_ID = 0;

  public abstract EventPublisher provideThird();

  public abstract AndroidMviCycleFacade provideFirst();

  public abstract PostInitAction provideSecond();
}

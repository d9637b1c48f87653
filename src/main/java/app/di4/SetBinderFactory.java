package app.di4;

import app.mvi.PostInitAction;

import java.util.Set;

public abstract class SetBinderFactory implements na0.d {
  /**
   * The raw Set is passed through as is; its element type is unchecked.
   */
  public static PostInitAction provideSetBinder(MviModule instance, Set functions) {
    return (PostInitAction) na0.f.e(instance.createActionRunner(functions));
  }
}

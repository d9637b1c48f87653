/*
 * Offers only the static provideSetBinder, which turns a Set into a PostInitAction through
 * MviModule.createActionRunner and throws NullPointerException on a null result.
 */
package app.di4;

import app.mvi.PostInitAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public abstract class SetBinderFactory implements Factory {
  public static PostInitAction provideSetBinder(MviModule instance, Set functions) {
    return (PostInitAction) Preconditions.checkNotNullFromProvides(instance.createActionRunner(functions));
  }
}

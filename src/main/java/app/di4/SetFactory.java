/*
 * Supplies the Set returned by MviModule.emptyIntentSources, calling the module on each get(). A
 * null result makes checkNotNullFromProvides throw NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

public final class SetFactory implements Factory {
  public final MviModule module;

  public SetFactory(MviModule module) {
    this.module = module;
  }

  public static SetFactory create(MviModule module) {
    return new SetFactory(module);
  }

  public static Set provideSet(MviModule instance) {
    return (Set) Preconditions.checkNotNullFromProvides(instance.emptyIntentSources());
  }

  @Override
  public Set get() {
    return provideSet(module);
  }
}

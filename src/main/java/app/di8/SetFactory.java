/*
 * Returns the Set<Object> from ComponentModule.provideEmptyIds, rejecting null. The abstract class
 * offers only this static call.
 */
package app.di8;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetFactory implements Factory<Set<Object>> {
  public static Set<Object> provideSet(ComponentModule instance) {
    return Preconditions.checkNotNull(instance.provideEmptyIds());
  }
}

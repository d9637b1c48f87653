/*
 * Offers only the static provideSet, which returns MviModule.emptyDisposables and throws
 * NullPointerException if that value is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

public abstract class SetProviderHelper implements Factory {
  public static Set provideSet(MviModule instance) {
    return (Set) Preconditions.checkNotNullFromProvides(instance.emptyDisposables());
  }
}

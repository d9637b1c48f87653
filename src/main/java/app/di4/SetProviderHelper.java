package app.di4;

import java.util.Set;

/**
 * Abstract, so the static method is its only entry point without a subclass.
 */
public abstract class SetProviderHelper implements na0.d {
  public static Set provideSet(MviModule instance) {
    return (Set) na0.f.e(instance.emptyDisposables());
  }
}

/*
 * Turns a TelxSession into a raw Set through DmpPlayerModule.provideSessionSet. get() resolves the
 * session from its provider, then returns the null-checked set.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import app.telx.TelxSession;

public final class DmpPlayerModule_ProvideSessionSetFactory implements Factory<Set> {
  public final DmpPlayerModule module;

  /**
   * Queried on every get(), so the module receives whatever session the provider yields at that
   * call.
   */
  public final Provider<TelxSession> sessionProvider;

  public DmpPlayerModule_ProvideSessionSetFactory(DmpPlayerModule module, Provider<TelxSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Set get() {
    return provideSessionSet(module, sessionProvider.get());
  }

  public static DmpPlayerModule_ProvideSessionSetFactory create(DmpPlayerModule module,
      Provider<TelxSession> sessionProvider) {
    return new DmpPlayerModule_ProvideSessionSetFactory(module, sessionProvider);
  }

  public static Set provideSessionSet(DmpPlayerModule instance,
      TelxSession session) {
    // A null set throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionSet(session));
  }
}

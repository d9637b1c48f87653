/*
 * Wraps VideoBindingModule.provideStickyVideoRelay as a Factory. create and the constructor store
 * the module and the provider, and get() pulls an AppComponent2 and passes both to the static
 * provideConfig.
 */
package app.di8;

import app.di.AppComponent2;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

/**
 * Provides Subject through provideStickyVideoRelay. appComponent2Provider is read on
 * every get(), and no instance is kept here.
 */
public final class ConfigFactory
  implements Factory<Subject> {
  public final VideoBindingModule module;

  public final Provider<AppComponent2> appComponent2Provider;

  public ConfigFactory(VideoBindingModule module,
                       Provider<AppComponent2> appComponent2Provider) {
    this.module = module;
    this.appComponent2Provider = appComponent2Provider;
  }

  public static ConfigFactory create(VideoBindingModule module,
                                     Provider<AppComponent2> appComponent2Provider) {
    return new ConfigFactory(module, appComponent2Provider);
  }

  /**
   * Usable without a factory instance. A null from provideStickyVideoRelay becomes a
   * NullPointerException rather than a null Subject.
   */
  public static Subject provideConfig(VideoBindingModule instance,
                                                         AppComponent2 appComponent2) {
    return Preconditions.checkNotNull(instance.provideStickyVideoRelay(appComponent2));
  }

  @Override
  public Subject get() {
    // Nothing is cached, so what each call returns depends entirely on what
    // provideStickyVideoRelay returns for the current AppComponent2.
    return provideConfig(module, appComponent2Provider.get());
  }
}

/*
 * get() fetches the HomeSubcomponent and calls provideSet, which asks
 * PrinoTiaModule2.provideComponentEvents for the set and throws on null. The Set is raw, so its
 * element type is not checked at compile time, and an empty set still passes the null check.
 */
package app.prinotia.injection;

import app.di3.HomeSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

/**
 * Provides a raw Set from PrinoTiaModule2.provideComponentEvents, given the HomeSubcomponent.
 * ScreenModelProviderFactory takes a raw Set as its nineteenth input.
 */
public final class SetProviderFactory implements Factory<Set> {
  public final PrinoTiaModule2 module;

  /**
   * Resolved afresh at each get(); the factory keeps no HomeSubcomponent of its own.
   */
  public final Provider<HomeSubcomponent> provider;

  public SetProviderFactory(PrinoTiaModule2 module, Provider<HomeSubcomponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Set get() {
    return provideSet(module, provider.get());
  }

  public static SetProviderFactory create(PrinoTiaModule2 module,
      Provider<HomeSubcomponent> provider) {
    return new SetProviderFactory(module, provider);
  }

  public static Set provideSet(PrinoTiaModule2 instance,
      HomeSubcomponent homeSubcomponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideComponentEvents(homeSubcomponent));
  }
}

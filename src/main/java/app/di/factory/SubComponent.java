package app.di.factory;

import dagger.android.AndroidInjector;

/**
 * Adds no members. It and its Builder only extend AndroidInjector and AndroidInjector.Factory.
 */
public interface SubComponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory { }
}

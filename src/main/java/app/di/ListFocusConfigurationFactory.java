/*
 * Supplies a ListFocusConfiguration directly from AppModule.provideListFocusConfiguration, which
 * takes no inputs. Each get() calls the module again and throws a NullPointerException if the
 * module returns null.
 */
package app.di;

import cards.lists.ListFocusConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Its output is one of the two inputs that ListFactoryConfigurationFactory expects.
 */
public final class ListFocusConfigurationFactory implements Factory<ListFocusConfiguration> {
  public final AppModule module;

  public ListFocusConfigurationFactory(AppModule module) {
    this.module = module;
  }

  public static ListFocusConfigurationFactory create(AppModule module) {
    return new ListFocusConfigurationFactory(module);
  }

  public static ListFocusConfiguration provideListFocusConfiguration(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideListFocusConfiguration());
  }

  @Override
  public ListFocusConfiguration get() {
    return provideListFocusConfiguration(module);
  }
}

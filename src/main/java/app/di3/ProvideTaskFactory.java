/*
 * Supplies an EventTracker by resolving six inputs and passing them to HomeTabs.tabListProvider:
 * an app.di2 AppComponent, a ServiceSubcomponent, a FragmentFactorySubcomponent, a StringHelper
 * and two Boolean values. Its EventTracker result is the type ProvideRepositoryFactory takes as an
 * input.
 */
package app.di3;

import app.di.ServiceSubcomponent;
import app.di.FragmentFactorySubcomponent;

import app.di2.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import helpers.StringHelper;

import config.EventTracker;

public final class ProvideTaskFactory implements Factory<EventTracker> {
  public final HomeTabs module;

  public final Provider<AppComponent> viewProvider;

  public final Provider<ServiceSubcomponent> requestProvider;

  public final Provider<FragmentFactorySubcomponent> contextProvider;

  public final Provider<StringHelper> sourceProvider;

  /**
   * enabledProvider and visibleProvider share the type Provider<Boolean>. Swapping them in a
   * constructor or create call still compiles and silently exchanges the two flags, so their order
   * must match the enabled and visible parameters of tabListProvider.
   */
  public final Provider<Boolean> enabledProvider;

  public final Provider<Boolean> visibleProvider;

  public ProvideTaskFactory(HomeTabs module, Provider<AppComponent> viewProvider,
      Provider<ServiceSubcomponent> requestProvider, Provider<FragmentFactorySubcomponent> contextProvider,
      Provider<StringHelper> sourceProvider, Provider<Boolean> enabledProvider,
      Provider<Boolean> visibleProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.requestProvider = requestProvider;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.enabledProvider = enabledProvider;
    this.visibleProvider = visibleProvider;
  }

  @Override
  public EventTracker get() {
    // All six providers are called on each get(). Both Booleans are unboxed, so a null from either
    // one throws a NullPointerException and tabListProvider is not reached.
    return provideTask(module, viewProvider.get(), requestProvider.get(), contextProvider.get(), sourceProvider.get(), enabledProvider.get(), visibleProvider.get());
  }

  public static ProvideTaskFactory create(HomeTabs module, Provider<AppComponent> viewProvider,
      Provider<ServiceSubcomponent> requestProvider, Provider<FragmentFactorySubcomponent> contextProvider,
      Provider<StringHelper> sourceProvider, Provider<Boolean> enabledProvider,
      Provider<Boolean> visibleProvider) {
    return new ProvideTaskFactory(module, viewProvider, requestProvider, contextProvider, sourceProvider, enabledProvider, visibleProvider);
  }

  public static EventTracker provideTask(HomeTabs instance, AppComponent view,
      ServiceSubcomponent request, FragmentFactorySubcomponent context, StringHelper source, boolean enabled,
      boolean visible) {
    // A null EventTracker from tabListProvider is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.tabListProvider(view, request, context, source, enabled, visible));
  }
}

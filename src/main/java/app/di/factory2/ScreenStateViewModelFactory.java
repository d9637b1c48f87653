/*
 * Supplies the PrinoTiaViewDependencies from ExtendedPlayerFragmentModule.provideViewDependencies,
 * built from ten inputs. These are the toolbar fragment, an AppComponent2, personalization
 * messaging, the application theme, a ScaffoldRenderer, a composable slot, an action sink, a
 * ThemeConfiguration, a CustomTheme and a scroll state provider. get resolves all ten providers on
 * every call and passes them by position, so the constructor order fixes the mapping. The result
 * has the type that MainViewModelFactory takes as its fifteenth input.
 */
package app.di.factory2;

import app.di.AppComponent2;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import app.theme2.ThemeConfiguration;
import app.ui.common.ComposableSlot;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import cards.lists.ScaffoldRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import actions.ComponentActionSink;
import app.theme.ApplicationTheme;
import theme.CustomTheme;
import messaging.PersonalizationMessaging;

/**
 * Each providerN feeds the Nth argument of provideViewDependencies; nothing is cached between
 * gets.
 */
public final class ScreenStateViewModelFactory implements Factory {
  public final ExtendedPlayerFragmentModule module;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  public final Provider provider4;

  public final Provider provider5;

  public final Provider provider6;

  public final Provider provider7;

  public final Provider provider8;

  public final Provider provider9;

  public final Provider provider10;

  public ScreenStateViewModelFactory(ExtendedPlayerFragmentModule module, Provider provider1,
      Provider provider2, Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7, Provider provider8, Provider provider9,
      Provider provider10) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
  }

  @Override
  public PrinoTiaViewDependencies get() {
    // Resolution runs from provider1 to provider10. A provider bound to the wrong type throws
    // ClassCastException before the module is called, and every earlier provider has already been
    // resolved by then.
    return provideScreenViewModel(module, (PrinoTiaToolbarFragment) provider1.get(), (AppComponent2) provider2.get(), (PersonalizationMessaging) provider3.get(), (ApplicationTheme) provider4.get(), (ScaffoldRenderer) provider5.get(), (ComposableSlot) provider6.get(), (ComponentActionSink) provider7.get(), (ThemeConfiguration) provider8.get(), (CustomTheme) provider9.get(), (DefaultLazyContainerScrollStateProvider) provider10.get());
  }

  public static ScreenStateViewModelFactory create(ExtendedPlayerFragmentModule module,
      Provider provider1, Provider provider2, Provider provider3, Provider provider4,
      Provider provider5, Provider provider6, Provider provider7, Provider provider8,
      Provider provider9, Provider provider10) {
    return new ScreenStateViewModelFactory(module, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
  }

  /**
   * Forwards its ten resolved arguments unchanged, in the same order, to provideViewDependencies,
   * for callers that do not hold providers.
   */
  public static PrinoTiaViewDependencies provideScreenViewModel(
      ExtendedPlayerFragmentModule module, PrinoTiaToolbarFragment fragment, AppComponent2 serviceSubcomponent,
      PersonalizationMessaging personalizationMessaging, ApplicationTheme applicationTheme, ScaffoldRenderer listFactory, ComposableSlot componentToComposeRender,
      ComponentActionSink componentActionSink, ThemeConfiguration themeConfiguration, CustomTheme customTheme,
      DefaultLazyContainerScrollStateProvider listScrollStateProvider) {
    // A null from provideViewDependencies throws NullPointerException, so the binding never yields
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideViewDependencies(fragment, serviceSubcomponent, personalizationMessaging, applicationTheme, listFactory, componentToComposeRender, componentActionSink, themeConfiguration, customTheme, listScrollStateProvider));
  }
}

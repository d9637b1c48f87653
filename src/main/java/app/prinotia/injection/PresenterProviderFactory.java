/*
 * Each get() resolves all eleven providers in declaration order and passes the values positionally
 * to providePresenter, which hands them to PrinoTiaModule2.createViewDependencies and rejects a
 * null result. Because evaluation runs left to right, a provider that throws stops every later one
 * from being asked. The static providePresenter lets a caller with values already resolved bypass
 * the providers. Its parameter names do not always match the types: presenter is a
 * PersonalizationMessaging and gateway is a ComposableSlot.
 */
package app.prinotia.injection;

import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import actions.ComponentActionSink;
import components.ComponentCatalog;
import app.ui.common.ComposableSlot;
import app.di.ServiceSubcomponent;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import cards.lists.ScaffoldRenderer;
import messaging.PersonalizationMessaging;
import app.theme.ApplicationTheme;
import theme.CustomTheme;
import app.theme2.ThemeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Assembles PrinoTiaViewDependencies from PrinoTiaModule2 and eleven providers.
 * ViewModelProviderFactory builds the same type from PrinoTiaModule3 with the same first nine
 * inputs. The last two differ: here a ComponentCatalog and list scroll state, there a FeedFilter
 * and empty-feed overrides.
 */
public final class PresenterProviderFactory implements Factory<PrinoTiaViewDependencies> {
  public final PrinoTiaModule2 module;

  /**
   * First input. The same toolbar fragment type feeds ViewProviderFactory and
   * InteractorProviderFactory when they derive PrinoTiaArguments.
   */
  public final Provider<PrinoTiaToolbarFragment> firstProvider;

  /**
   * Passed on as the activityComponent argument, although its type is ServiceSubcomponent.
   */
  public final Provider<ServiceSubcomponent> secondProvider;

  public final Provider<PersonalizationMessaging> thirdProvider;

  public final Provider<ApplicationTheme> fourthProvider;

  public final Provider<ScaffoldRenderer> fifthProvider;

  /**
   * A ComposableSlot, the type GatewayProviderFactory produces from ComposeModule.
   */
  public final Provider<ComposableSlot> sixthProvider;

  /**
   * ComponentActionSink is the product type of ComponentProviderFactory.
   */
  public final Provider<ComponentActionSink> seventhProvider;

  public final Provider<ThemeConfiguration> eighthProvider;

  /**
   * CustomTheme is the type SessionProviderFactory passes through FeedThemeModule.ThemeProviders.
   */
  public final Provider<CustomTheme> ninthProvider;

  /**
   * This tenth input belongs only to this factory; ViewModelProviderFactory takes a SortMenuTheme
   * in this position.
   */
  public final Provider<ComponentCatalog> tenthProvider;

  /**
   * Scroll state of the type ClientProviderFactory builds from ComposeModule.provideListState; it
   * reaches createViewDependencies as the client argument.
   */
  public final Provider<DefaultLazyContainerScrollStateProvider> eleventhProvider;

  public PresenterProviderFactory(PrinoTiaModule2 module,
      Provider<PrinoTiaToolbarFragment> firstProvider,
      Provider<ServiceSubcomponent> secondProvider,
      Provider<PersonalizationMessaging> thirdProvider,
      Provider<ApplicationTheme> fourthProvider,
      Provider<ScaffoldRenderer> fifthProvider,
      Provider<ComposableSlot> sixthProvider,
      Provider<ComponentActionSink> seventhProvider,
      Provider<ThemeConfiguration> eighthProvider, Provider<CustomTheme> ninthProvider,
      Provider<ComponentCatalog> tenthProvider,
      Provider<DefaultLazyContainerScrollStateProvider> eleventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
  }

  @Override
  public PrinoTiaViewDependencies get() {
    // The eleven get() calls run from first to eleventh. An exception from the fifth, for example,
    // means the sixth through eleventh are never resolved and createViewDependencies is not
    // called.
    return providePresenter(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get());
  }

  public static PresenterProviderFactory create(PrinoTiaModule2 module,
      Provider<PrinoTiaToolbarFragment> firstProvider,
      Provider<ServiceSubcomponent> secondProvider,
      Provider<PersonalizationMessaging> thirdProvider,
      Provider<ApplicationTheme> fourthProvider,
      Provider<ScaffoldRenderer> fifthProvider,
      Provider<ComposableSlot> sixthProvider,
      Provider<ComponentActionSink> seventhProvider,
      Provider<ThemeConfiguration> eighthProvider, Provider<CustomTheme> ninthProvider,
      Provider<ComponentCatalog> tenthProvider,
      Provider<DefaultLazyContainerScrollStateProvider> eleventhProvider) {
    return new PresenterProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
  }

  public static PrinoTiaViewDependencies providePresenter(PrinoTiaModule2 instance,
      PrinoTiaToolbarFragment toolbarFragment, ServiceSubcomponent activityComponent,
      PersonalizationMessaging presenter, ApplicationTheme applicationTheme,
      ScaffoldRenderer scaffoldRenderer, ComposableSlot gateway,
      ComponentActionSink componentActionSink, ThemeConfiguration themeConfiguration,
      CustomTheme customTheme, ComponentCatalog catalog,
      DefaultLazyContainerScrollStateProvider client) {
    // Arguments keep the order in which they were received. Only the returned
    // PrinoTiaViewDependencies is null-checked, so null values from providers reach the module
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.createViewDependencies(toolbarFragment, activityComponent, presenter, applicationTheme, scaffoldRenderer, gateway, componentActionSink, themeConfiguration, customTheme, catalog, client));
  }
}

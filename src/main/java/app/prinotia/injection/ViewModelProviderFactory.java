/*
 * Each get() reads the eleven providers from first to last and hands the values to
 * provideViewModel, which calls PrinoTiaModule3.createViewDependencies and rejects a null result.
 * The tenth and eleventh values reach the module as filter and emptyFeedConfigurationOverrides.
 * The static provideViewModel can be called directly with values already resolved.
 */
package app.prinotia.injection;

import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import actions.ComponentActionSink;
import app.ui.common.ComposableSlot;
import app.di.ServiceSubcomponent;
import app.feed2.PrinoTiaConfiguration;
import sortmenu.SortMenuTheme;
import cards.lists.ScaffoldRenderer;
import messaging.PersonalizationMessaging;
import app.theme.ApplicationTheme;
import theme.CustomTheme;
import app.theme2.ThemeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The PrinoTiaModule3 counterpart of PresenterProviderFactory. It has the same result type
 * and the same first nine inputs, but ends with a SortMenuTheme and EmptyFeedConfigurationOverrides
 * instead of a catalog and scroll state.
 */
public final class ViewModelProviderFactory implements Factory<PrinoTiaViewDependencies> {
  /**
   * PrinoTiaModule3 also backs ControllerProviderFactory and InteractorProviderFactory in this
   * package.
   */
  public final PrinoTiaModule3 module;

  /**
   * The toolbar fragment is also the input from which InteractorProviderFactory derives
   * PrinoTiaArguments through this same module type.
   */
  public final Provider<PrinoTiaToolbarFragment> firstProvider;

  /**
   * A ServiceSubcomponent, handed on as the argument named activityComponent.
   */
  public final Provider<ServiceSubcomponent> secondProvider;

  /**
   * The PersonalizationMessaging is passed under the parameter name presenter.
   */
  public final Provider<PersonalizationMessaging> thirdProvider;

  public final Provider<ApplicationTheme> fourthProvider;

  public final Provider<ScaffoldRenderer> fifthProvider;

  /**
   * A ComposableSlot of the kind GatewayProviderFactory makes; it reaches the module as gateway.
   */
  public final Provider<ComposableSlot> sixthProvider;

  public final Provider<ComponentActionSink> seventhProvider;

  /**
   * This is app.theme2.ThemeConfiguration, the type HelperProviderFactory and
   * MapperProviderFactory produce.
   */
  public final Provider<ThemeConfiguration> eighthProvider;

  /**
   * CustomTheme, the type SessionProviderFactory returns.
   */
  public final Provider<CustomTheme> ninthProvider;

  /**
   * FilterProviderFactory is the SortMenuTheme producer in this package.
   */
  public final Provider<SortMenuTheme> tenthProvider;

  /**
   * EmptyFeedConfigurationOverrides is nested in PrinoTiaConfiguration but arrives through
   * its own provider, not from ControllerProviderFactory's result.
   */
  public final Provider<PrinoTiaConfiguration.EmptyFeedConfigurationOverrides> eleventhProvider;

  /**
   * Parameter order fixes argument order. No two of the eleven types repeat, so a provider placed
   * in the wrong slot is caught by the compiler rather than at run time.
   */
  public ViewModelProviderFactory(PrinoTiaModule3 module,
      Provider<PrinoTiaToolbarFragment> firstProvider,
      Provider<ServiceSubcomponent> secondProvider,
      Provider<PersonalizationMessaging> thirdProvider,
      Provider<ApplicationTheme> fourthProvider,
      Provider<ScaffoldRenderer> fifthProvider,
      Provider<ComposableSlot> sixthProvider,
      Provider<ComponentActionSink> seventhProvider,
      Provider<ThemeConfiguration> eighthProvider, Provider<CustomTheme> ninthProvider,
      Provider<SortMenuTheme> tenthProvider,
      Provider<PrinoTiaConfiguration.EmptyFeedConfigurationOverrides> eleventhProvider) {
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
    // If the ninth provider throws, for example, the SortMenuTheme and overrides providers are
    // never asked and createViewDependencies does not run.
    return provideViewModel(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get());
  }

  public static ViewModelProviderFactory create(PrinoTiaModule3 module,
      Provider<PrinoTiaToolbarFragment> firstProvider,
      Provider<ServiceSubcomponent> secondProvider,
      Provider<PersonalizationMessaging> thirdProvider,
      Provider<ApplicationTheme> fourthProvider,
      Provider<ScaffoldRenderer> fifthProvider,
      Provider<ComposableSlot> sixthProvider,
      Provider<ComponentActionSink> seventhProvider,
      Provider<ThemeConfiguration> eighthProvider, Provider<CustomTheme> ninthProvider,
      Provider<SortMenuTheme> tenthProvider,
      Provider<PrinoTiaConfiguration.EmptyFeedConfigurationOverrides> eleventhProvider) {
    // Construction resolves nothing; the providers are first read in get().
    return new ViewModelProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
  }

  public static PrinoTiaViewDependencies provideViewModel(PrinoTiaModule3 instance,
      PrinoTiaToolbarFragment toolbarFragment, ServiceSubcomponent activityComponent,
      PersonalizationMessaging presenter, ApplicationTheme applicationTheme,
      ScaffoldRenderer scaffoldRenderer, ComposableSlot gateway,
      ComponentActionSink componentActionSink, ThemeConfiguration themeConfiguration,
      CustomTheme customTheme, SortMenuTheme filter,
      PrinoTiaConfiguration.EmptyFeedConfigurationOverrides emptyFeedConfigurationOverrides) {
    // This module method has the same name as the PrinoTiaModule2 method that
    // PresenterProviderFactory calls, but it lives on a different module and takes different tenth
    // and eleventh parameters. Only its non-null return is enforced.
    return Preconditions.checkNotNullFromProvides(instance.createViewDependencies(toolbarFragment, activityComponent, presenter, applicationTheme, scaffoldRenderer, gateway, componentActionSink, themeConfiguration, customTheme, filter, emptyFeedConfigurationOverrides));
  }
}

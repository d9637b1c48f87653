/*
 * Supplies a ComponentBinding.ComponentBinder2 that HomeFeedDependenciesModule builds with
 * createVideoPlayerFactory from fifteen inputs. Among them are a Resolver, Config2, an action
 * sink, two AutoPlayStateProvider values, scroll and player state, a Clock, a BehaviorSubject,
 * string and display helpers, and color tokens and a palette. get() resolves every provider on
 * each call and passes the values through the static provideViewModel. provideViewModel forwards
 * them unchanged and rejects a null result.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import app.calvifen.AutoPlayStateProvider;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.lookup.Resolver;
import actions.ComponentActionSink;
import binding.ComponentBinding;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import tokens.ColorTokens;
import config.Config2;
import dagger.internal.Provider;
import display.DisplayConfig;
import helpers.StringHelper;
import io.reactivex.subjects.BehaviorSubject;
import palette.PrismColorPalette;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import video.compose.binder.Clock;
import video.compose.binder.ComponentPlayerState;

/**
 * Holds only the module and the providers. Nothing is requested until get() runs, and no result is
 * cached between calls.
 */
public final class ViewModelFactory implements Factory<ComponentBinding.ComponentBinder2> {
  private final HomeFeedDependenciesModule module;

  private final Provider<Resolver> resolverProvider;

  private final Provider<Config2> config2Provider;

  private final Provider<ComponentActionSink> actionSinkProvider;

  /**
   * Two fields share the type AutoPlayStateProvider, fourth and sixth in argument order, with the
   * scroll state between them. Type checking cannot tell them apart. If the two were swapped in
   * the constructor, create(), get() or provideViewModel, the code would still build but the
   * module would receive them in the wrong places.
   */
  private final Provider<AutoPlayStateProvider> autoPlayStateProvider;

  private final Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider;

  /**
   * Kept apart from autoPlayStateProvider by position only; it is always the sixth value passed
   * on.
   */
  private final Provider<AutoPlayStateProvider> pipAutoPlayStateProvider;

  /**
   * AppComponent and AppComponent2 are distinct types. Both are passed through to the module,
   * seventh and ninth.
   */
  private final Provider<AppComponent> appComponentProvider;

  private final Provider<ComponentPlayerState> playerStateProvider;

  private final Provider<AppComponent2> appComponent2Provider;

  private final Provider<Clock> clockProvider;

  /**
   * A raw BehaviorSubject with no element type; it is passed to the module as is.
   */
  private final Provider<BehaviorSubject> subjectProvider;

  /**
   * The string helper and color tokens here are the same types that ItemsFactory passes to
   * createComponentFactory.
   */
  private final Provider<StringHelper> stringProvider;

  private final Provider<ColorTokens> colorTokensProvider;

  private final Provider<DisplayConfig> displayConfigProvider;

  private final Provider<PrismColorPalette> colorPaletteProvider;

  /**
   * Only stores the module and the providers. The parameter order, which create(), get() and
   * provideViewModel repeat, must match createVideoPlayerFactory's signature.
   */
  public ViewModelFactory(HomeFeedDependenciesModule module, Provider<Resolver> resolverProvider,
      Provider<Config2> config2Provider, Provider<ComponentActionSink> actionSinkProvider,
      Provider<AutoPlayStateProvider> autoPlayStateProvider,
      Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider,
      Provider<AutoPlayStateProvider> pipAutoPlayStateProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<ComponentPlayerState> playerStateProvider,
      Provider<AppComponent2> appComponent2Provider, Provider<Clock> clockProvider,
      Provider<BehaviorSubject> subjectProvider, Provider<StringHelper> stringProvider,
      Provider<ColorTokens> colorTokensProvider, Provider<DisplayConfig> displayConfigProvider,
      Provider<PrismColorPalette> colorPaletteProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
    this.config2Provider = config2Provider;
    this.actionSinkProvider = actionSinkProvider;
    this.autoPlayStateProvider = autoPlayStateProvider;
    this.scrollStateProvider = scrollStateProvider;
    this.pipAutoPlayStateProvider = pipAutoPlayStateProvider;
    this.appComponentProvider = appComponentProvider;
    this.playerStateProvider = playerStateProvider;
    this.appComponent2Provider = appComponent2Provider;
    this.clockProvider = clockProvider;
    this.subjectProvider = subjectProvider;
    this.stringProvider = stringProvider;
    this.colorTokensProvider = colorTokensProvider;
    this.displayConfigProvider = displayConfigProvider;
    this.colorPaletteProvider = colorPaletteProvider;
  }

  public static ViewModelFactory create(HomeFeedDependenciesModule module,
      Provider<Resolver> resolverProvider, Provider<Config2> config2Provider,
      Provider<ComponentActionSink> actionSinkProvider,
      Provider<AutoPlayStateProvider> autoPlayStateProvider,
      Provider<DefaultLazyContainerScrollStateProvider> scrollStateProvider,
      Provider<AutoPlayStateProvider> pipAutoPlayStateProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<ComponentPlayerState> playerStateProvider,
      Provider<AppComponent2> appComponent2Provider, Provider<Clock> clockProvider,
      Provider<BehaviorSubject> subjectProvider, Provider<StringHelper> stringProvider,
      Provider<ColorTokens> colorTokensProvider, Provider<DisplayConfig> displayConfigProvider,
      Provider<PrismColorPalette> colorPaletteProvider) {
    return new ViewModelFactory(module, resolverProvider, config2Provider, actionSinkProvider, autoPlayStateProvider, scrollStateProvider, pipAutoPlayStateProvider, appComponentProvider, playerStateProvider, appComponent2Provider, clockProvider, subjectProvider, stringProvider, colorTokensProvider, displayConfigProvider, colorPaletteProvider);
  }

  /**
   * Can be called directly with resolved values. The parameter names actionsSink,
   * containerScrollStateProvider and prismColorPalette differ from the field names but carry the
   * same values in the same positions.
   */
  public static ComponentBinding.ComponentBinder2 provideViewModel(HomeFeedDependenciesModule instance,
      Resolver resolver, Config2 config2, ComponentActionSink actionsSink,
      AutoPlayStateProvider autoPlayStateProvider,
      DefaultLazyContainerScrollStateProvider containerScrollStateProvider,
      AutoPlayStateProvider pipAutoPlayStateProvider, AppComponent appComponent,
      ComponentPlayerState componentPlayerState, AppComponent2 appComponent2, Clock clock,
      BehaviorSubject behaviorSubject, StringHelper string, ColorTokens colorTokens,
      DisplayConfig displayConfig, PrismColorPalette prismColorPalette) {
    // checkNotNullFromProvides turns a null binder from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createVideoPlayerFactory(resolver, config2, actionsSink, autoPlayStateProvider, containerScrollStateProvider, pipAutoPlayStateProvider, appComponent, componentPlayerState, appComponent2, clock, behaviorSubject, string, colorTokens, displayConfig, prismColorPalette));
  }

  @Override public ComponentBinding.ComponentBinder2 get() {
    // Arguments are evaluated left to right, so providers are asked in field order,
    // resolverProvider first and colorPaletteProvider last. If one throws, the later providers are
    // skipped and the module is never called.
    return provideViewModel(module, resolverProvider.get(), config2Provider.get(), actionSinkProvider.get(), autoPlayStateProvider.get(), scrollStateProvider.get(), pipAutoPlayStateProvider.get(), appComponentProvider.get(), playerStateProvider.get(), appComponent2Provider.get(), clockProvider.get(), subjectProvider.get(), stringProvider.get(), colorTokensProvider.get(), displayConfigProvider.get(), colorPaletteProvider.get());
  }
}

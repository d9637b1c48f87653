/*
 * Gathers eleven inputs and lets createPlayerBinder combine them. Two of the inputs share the
 * AutoPlayStateProvider type and are told apart only by position, fourth and sixth. The static
 * provideScreen applies the null check and can be called with values already resolved.
 */
package app.prinotia.injection;

import app.calvifen.AutoPlayStateProvider;
import actions.ComponentActionSink;
import binding.ComponentBinding;
import focus.Config2;
import app.di.AppComponent;
import app.di.ServiceSubcomponent;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import video.compose.binder.Clock;
import video.UriFactory;
import app.lookup.Resolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Supplies ComponentBinding.Binder from PrinoTiaModule2.createPlayerBinder with eleven
 * inputs. Every get() resolves all eleven providers in field order, so a provider that throws
 * stops construction before the module runs.
 */
public final class ScreenProviderFactory implements Factory<ComponentBinding.Binder> {
  public final PrinoTiaModule2 module;

  public final Provider<Resolver> firstProvider;

  public final Provider<Config2> secondProvider;

  public final Provider<ComponentActionSink> thirdProvider;

  /**
   * The first AutoPlayStateProvider, passed as player. It is a separate provider from
   * sixthProvider, so the two may resolve to different objects or to the same one, depending on
   * their bindings.
   */
  public final Provider<AutoPlayStateProvider> fourthProvider;

  /**
   * The scroll-state provider type that ClientProviderFactory builds, passed as client2.
   */
  public final Provider<DefaultLazyContainerScrollStateProvider> fifthProvider;

  /**
   * The second AutoPlayStateProvider, passed as player2. Swapping it with fourthProvider would
   * still compile, since the types match, yet it would change which object createPlayerBinder sees
   * in each slot.
   */
  public final Provider<AutoPlayStateProvider> sixthProvider;

  /**
   * This is app.di.AppComponent, a different type from the app.prinotia AppComponent that
   * ScreenModelProviderFactory consumes.
   */
  public final Provider<AppComponent> seventhProvider;

  public final Provider<UriFactory> eighthProvider;

  public final Provider<ServiceSubcomponent> ninthProvider;

  /**
   * The Clock is passed under the parameter name command.
   */
  public final Provider<Clock> tenthProvider;

  /**
   * A raw BehaviorSubject with no type argument, so what it carries is not checked at compile
   * time.
   */
  public final Provider<BehaviorSubject> eleventhProvider;

  public ScreenProviderFactory(PrinoTiaModule2 module, Provider<Resolver> firstProvider,
      Provider<Config2> secondProvider, Provider<ComponentActionSink> thirdProvider,
      Provider<AutoPlayStateProvider> fourthProvider,
      Provider<DefaultLazyContainerScrollStateProvider> fifthProvider,
      Provider<AutoPlayStateProvider> sixthProvider, Provider<AppComponent> seventhProvider,
      Provider<UriFactory> eighthProvider, Provider<ServiceSubcomponent> ninthProvider,
      Provider<Clock> tenthProvider, Provider<BehaviorSubject> eleventhProvider) {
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
  public ComponentBinding.Binder get() {
    // Providers are read from first to eleventh. If the seventh throws, for instance, the four
    // after it are never requested and no Binder is built.
    return provideScreen(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get());
  }

  public static ScreenProviderFactory create(PrinoTiaModule2 module,
      Provider<Resolver> firstProvider, Provider<Config2> secondProvider,
      Provider<ComponentActionSink> thirdProvider,
      Provider<AutoPlayStateProvider> fourthProvider,
      Provider<DefaultLazyContainerScrollStateProvider> fifthProvider,
      Provider<AutoPlayStateProvider> sixthProvider, Provider<AppComponent> seventhProvider,
      Provider<UriFactory> eighthProvider, Provider<ServiceSubcomponent> ninthProvider,
      Provider<Clock> tenthProvider, Provider<BehaviorSubject> eleventhProvider) {
    // Only stores the providers; none of them is asked for a value until get().
    return new ScreenProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
  }

  public static ComponentBinding.Binder provideScreen(PrinoTiaModule2 instance,
      Resolver resolver, Config2 config2, ComponentActionSink componentActionSink,
      AutoPlayStateProvider player, DefaultLazyContainerScrollStateProvider client2,
      AutoPlayStateProvider player2, AppComponent main, UriFactory builder,
      ServiceSubcomponent provider, Clock command, BehaviorSubject behaviorSubject) {
    // The module gets the arguments in the order received, and a null Binder makes
    // checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.createPlayerBinder(resolver, config2, componentActionSink, player, client2, player2, main, builder, provider, command, behaviorSubject));
  }
}

/*
 * Assembles a Sheet by resolving fifteen providers and passing their values, with the stored
 * ExtendedPlayerPresenterModule, to createPresenterController. Nothing is resolved at
 * construction. Each get() resolves every provider left to right in field order, unboxes the
 * Boolean flag and hands off to the static providePlayerPresenter, which performs the build and
 * rejects a null result. Some inputs match other factories by type: FragmentManagerFactory returns
 * a FragmentManager, and SubjectObservableFactory consumes a BehaviorSubject.
 */
package app.di.factory2;

import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;

import app.di.AppComponent2;
import app.inject.ScreenComponent;
import app.player.state.PlaylistNavigator;

import courier.Courier;

import dagger.internal.Provider;

import helper.ActivityHelper;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import player.PlayerAction;
import player.PlayerEvent;

import sheet.Sheet;

import theme.CustomTheme;

public final class PlayerPresenterFactory implements Factory {
  public final ExtendedPlayerPresenterModule module;

  /**
   * This is helper.ActivityHelper, a different import from the activityhelper.ActivityHelper that
   * LayoutFactory uses.
   */
  public final Provider<ActivityHelper> activityHelperProvider;

  /**
   * ScreenComponent here resolves to app.inject.ScreenComponent through the explicit import, which
   * shadows the ScreenComponent declared in this same package.
   */
  public final Provider<ScreenComponent> screenComponentProvider;

  public final Provider<SavedStateRegistry> savedStateRegistryProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<PlayerAction> playerActionProvider;

  public final Provider<PlayerEvent> playerEventProvider;

  /**
   * firstStringProvider and secondStringProvider share Provider<String>, so swapping them still
   * compiles. Only their position decides which becomes the first string of
   * createPresenterController and which the second.
   */
  public final Provider<String> firstStringProvider;

  public final Provider<String> secondStringProvider;

  /**
   * A boxed Boolean provider whose value is unboxed when get() passes it to
   * providePlayerPresenter. A null Boolean therefore throws NullPointerException there, before
   * createPresenterController runs.
   */
  public final Provider<Boolean> flagProvider;

  /**
   * Function2 is raw, so its argument and result types are not checked at compile time.
   */
  public final Provider<Function2> functionProvider;

  public final Provider<Courier> courierProvider;

  /**
   * The AppComponent2 from app.di, passed twelfth to createPresenterController.
   */
  public final Provider<AppComponent2> appComponentProvider;

  public final Provider<CustomTheme> customThemeProvider;

  /**
   * A raw BehaviorSubject, the same type that SubjectObservableFactory turns into an Observable
   * through pictureInPictureStream.
   */
  public final Provider<BehaviorSubject> subjectProvider;

  public final Provider<PlaylistNavigator> playlistNavigatorProvider;

  /**
   * Stores references only, and no provider is called or checked for null here.
   */
  public PlayerPresenterFactory(ExtendedPlayerPresenterModule module,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<ScreenComponent> screenComponentProvider,
      Provider<SavedStateRegistry> savedStateRegistryProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<PlayerAction> playerActionProvider, Provider<PlayerEvent> playerEventProvider,
      Provider<String> firstStringProvider, Provider<String> secondStringProvider,
      Provider<Boolean> flagProvider,
      Provider<Function2> functionProvider, Provider<Courier> courierProvider,
      Provider<AppComponent2> appComponentProvider,
      Provider<CustomTheme> customThemeProvider, Provider<BehaviorSubject> subjectProvider,
      Provider<PlaylistNavigator> playlistNavigatorProvider) {
    this.module = module;
    this.activityHelperProvider = activityHelperProvider;
    this.screenComponentProvider = screenComponentProvider;
    this.savedStateRegistryProvider = savedStateRegistryProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.playerActionProvider = playerActionProvider;
    this.playerEventProvider = playerEventProvider;
    this.firstStringProvider = firstStringProvider;
    this.secondStringProvider = secondStringProvider;
    this.flagProvider = flagProvider;
    this.functionProvider = functionProvider;
    this.courierProvider = courierProvider;
    this.appComponentProvider = appComponentProvider;
    this.customThemeProvider = customThemeProvider;
    this.subjectProvider = subjectProvider;
    this.playlistNavigatorProvider = playlistNavigatorProvider;
  }

  /**
   * Mirrors the constructor's parameter order. Keep the two String providers in place, since
   * swapping them still compiles.
   */
  public static PlayerPresenterFactory create(ExtendedPlayerPresenterModule module,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<ScreenComponent> screenComponentProvider,
      Provider<SavedStateRegistry> savedStateRegistryProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<PlayerAction> playerActionProvider, Provider<PlayerEvent> playerEventProvider,
      Provider<String> firstStringProvider, Provider<String> secondStringProvider,
      Provider<Boolean> flagProvider,
      Provider<Function2> functionProvider, Provider<Courier> courierProvider,
      Provider<AppComponent2> appComponentProvider,
      Provider<CustomTheme> customThemeProvider, Provider<BehaviorSubject> subjectProvider,
      Provider<PlaylistNavigator> playlistNavigatorProvider) {
    return new PlayerPresenterFactory(module, activityHelperProvider, screenComponentProvider, savedStateRegistryProvider, fragmentManagerProvider, playerActionProvider, playerEventProvider, firstStringProvider, secondStringProvider, flagProvider, functionProvider, courierProvider, appComponentProvider, customThemeProvider, subjectProvider, playlistNavigatorProvider);
  }

  /**
   * Forwards every argument to createPresenterController in the declared order, then passes the
   * result through checkNotNullFromProvides. flag is a primitive, so callers cannot pass null for it.
   */
  public static Sheet providePlayerPresenter(ExtendedPlayerPresenterModule instance,
      ActivityHelper activityHelper, ScreenComponent screenComponent,
      SavedStateRegistry savedStateRegistry, FragmentManager fragmentManager,
      PlayerAction playerAction, PlayerEvent playerEvent, String first, String second, boolean flag,
      Function2 function, Courier courier, AppComponent2 appComponent, CustomTheme customTheme,
      BehaviorSubject subject, PlaylistNavigator playlistNavigator) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenterController(activityHelper, screenComponent, savedStateRegistry, fragmentManager, playerAction, playerEvent, first, second, flag, function, courier, appComponent, customTheme, subject, playlistNavigator));
  }

  @Override
  public Sheet get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, and if one
    // throws the rest are skipped. No value is cached, so each call repeats the full resolution
    // and calls createPresenterController again.
    return providePlayerPresenter(module, activityHelperProvider.get(), screenComponentProvider.get(), savedStateRegistryProvider.get(), fragmentManagerProvider.get(), playerActionProvider.get(), playerEventProvider.get(), firstStringProvider.get(), secondStringProvider.get(), flagProvider.get(), functionProvider.get(), courierProvider.get(), appComponentProvider.get(), customThemeProvider.get(), subjectProvider.get(), playlistNavigatorProvider.get());
  }
}

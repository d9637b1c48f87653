/*
 * Supplies ExtendedPlayerDependencies built by ExtendedPlayerModule.createPlayerComponent from
 * four inputs: a SessionComponent, an AppComponent, an AppSessionComponent and a CustomTheme. get
 * resolves provider1 to provider4 in that order on each call and passes them by position, so the
 * constructor order fixes which value fills which parameter. The result has the type that
 * ConfigFactory, NavigatorFactory, RepositoryConfigFactory and RouteFactory take and query.
 */
package app.di.factory2;

import app.di.AppComponent;
import app.di.AppSessionComponent;
import app.di.SessionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import theme.CustomTheme;

public final class ProcessorFactory implements Factory {
  public final ExtendedPlayerModule module;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  /**
   * Resolved as app.di.AppComponent, not the app.prinotia type of the same simple name that
   * MainViewModelFactory uses.
   */
  public final Provider provider4;

  public ProcessorFactory(ExtendedPlayerModule module, Provider provider1, Provider provider2,
      Provider provider3, Provider provider4) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  @Override
  public ExtendedPlayerDependencies get() {
    return provideProcessor(module, (SessionComponent) provider1.get(), (AppComponent) provider2.get(), (AppSessionComponent) provider3.get(), (CustomTheme) provider4.get());
  }

  public static ProcessorFactory create(ExtendedPlayerModule module, Provider provider1,
      Provider provider2, Provider provider3, Provider provider4) {
    return new ProcessorFactory(module, provider1, provider2, provider3, provider4);
  }

  public static ExtendedPlayerDependencies provideProcessor(ExtendedPlayerModule module,
      SessionComponent telemetrySubcomponent, AppComponent navigatorSubcomponent, AppSessionComponent castSubcomponent, CustomTheme customThemeConfiguration) {
    return Preconditions.checkNotNullFromProvides(module.createPlayerComponent(telemetrySubcomponent, navigatorSubcomponent, castSubcomponent, customThemeConfiguration));
  }
}

/*
 * Builds PlayerDependencies with PlayerViewModelModule.provideDependencies from a
 * ViewModelStoreOwner, an AppComponent2, ZalraTiaDependencies and a DefaultFeatureContext.Builder.
 * create and the constructor store the module and the four providers. get() reads them in that
 * order on every call and forwards the values through the static provideUseCase. A null from the
 * module becomes a NullPointerException rather than a null result. PlayerDependencies is the type
 * that SourceFactory takes in.
 */
package app.di8;

import androidx.lifecycle.ViewModelStoreOwner;

import app.content.DefaultFeatureContext;

import app.di.AppComponent2;

import app.zalratia.ZalraTiaDependencies;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ub.PlayerDependencies;

public final class ViewModelUseCaseFactory
  implements Factory<PlayerDependencies> {
  public final PlayerViewModelModule module;

  /**
   * The owner is read only inside get(). The ViewModelStoreOwner binding must therefore be
   * available whenever PlayerDependencies is requested, not when this factory is built.
   */
  public final Provider<ViewModelStoreOwner> ownerProvider;

  public final Provider<AppComponent2> appComponent2Provider;

  public final Provider<ZalraTiaDependencies> zalraTiaProvider;

  /**
   * Supplies the Builder itself rather than a built DefaultFeatureContext, as the fourth argument.
   */
  public final Provider<DefaultFeatureContext.Builder> builderProvider;

  public ViewModelUseCaseFactory(PlayerViewModelModule module,
                                 Provider<ViewModelStoreOwner> ownerProvider,
                                 Provider<AppComponent2> appComponent2Provider,
                                 Provider<ZalraTiaDependencies> zalraTiaProvider,
                                 Provider<DefaultFeatureContext.Builder> builderProvider) {
    this.module = module;
    this.ownerProvider = ownerProvider;
    this.appComponent2Provider = appComponent2Provider;
    this.zalraTiaProvider = zalraTiaProvider;
    this.builderProvider = builderProvider;
  }

  public static ViewModelUseCaseFactory create(PlayerViewModelModule module,
                                               Provider<ViewModelStoreOwner> ownerProvider,
                                               Provider<AppComponent2> appComponent2Provider,
                                               Provider<ZalraTiaDependencies> zalraTiaProvider,
                                               Provider<DefaultFeatureContext.Builder> builderProvider) {
    return new ViewModelUseCaseFactory(module, ownerProvider, appComponent2Provider, zalraTiaProvider, builderProvider);
  }

  /**
   * Forwarded in the order owner, appComponent2, zalraTia, builder. All four types differ, so
   * a reordered call would not compile.
   */
  public static PlayerDependencies provideUseCase(PlayerViewModelModule instance,
                                                                      ViewModelStoreOwner owner,
                                                                      AppComponent2 appComponent2,
                                                                      ZalraTiaDependencies zalraTia,
                                                                      DefaultFeatureContext.Builder builder) {
    return Preconditions.checkNotNull(instance.provideDependencies(owner, appComponent2, zalraTia, builder));
  }

  @Override
  public PlayerDependencies get() {
    // No value is cached, so two calls make two separate provideDependencies calls.
    return provideUseCase(module, ownerProvider.get(), appComponent2Provider.get(), zalraTiaProvider.get(), builderProvider.get());
  }
}

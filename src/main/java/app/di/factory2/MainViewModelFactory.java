/*
 * Supplies the PrinoTiaDependencies returned by ExtendedPlayerFragmentModule.providePresenter,
 * which takes fifteen inputs. Each get resolves all fifteen providers in order, casts each one to
 * its parameter type and passes them in the same order. The position a provider holds in the
 * constructor therefore decides which argument it feeds. Nothing is cached, and a null from
 * providePresenter throws NullPointerException.
 */
package app.di.factory2;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import app.di.AppComponent2;
import app.di.ComponentFactoryHolder;
import app.di.SessionComponent;
import app.di.AuthorizationComponent;
import app.feed2.PrinoTiaConfiguration;
import app.prinotia.AppComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import courier.Courier;
import routing.ContentUriFactory;
import deeplink.DeepLinkFactory;
import share.ShareApplicationData;
import y0.ExtendedPlayerEventRelay;

/**
 * The fifteen providers feed providePresenter by position: provider1 is the Application, provider2
 * the activity, provider3 the toolbar fragment, and so on up to provider15, the view dependencies.
 */
public final class MainViewModelFactory implements Factory {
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

  public final Provider provider11;

  public final Provider provider12;

  public final Provider provider13;

  public final Provider provider14;

  public final Provider provider15;

  /**
   * The providers are only stored here and are not resolved until get, so building the factory
   * calls none of them.
   */
  public MainViewModelFactory(ExtendedPlayerFragmentModule module, Provider provider1,
      Provider provider2, Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7, Provider provider8, Provider provider9,
      Provider provider10, Provider provider11, Provider provider12, Provider provider13,
      Provider provider14, Provider provider15) {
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
    this.provider11 = provider11;
    this.provider12 = provider12;
    this.provider13 = provider13;
    this.provider14 = provider14;
    this.provider15 = provider15;
  }

  @Override
  public PrinoTiaDependencies get() {
    // Java evaluates the arguments left to right, so the providers resolve from provider1 to
    // provider15. A provider bound to the wrong type throws ClassCastException here, before
    // providePresenter runs.
    return provideMainViewModel(module, (Application) provider1.get(), (AppCompatActivity) provider2.get(), (PrinoTiaToolbarFragment) provider3.get(), (SessionComponent) provider4.get(), (AppComponent2) provider5.get(), (ComponentFactoryHolder) provider6.get(), (AppComponent) provider7.get(), (ShareApplicationData) provider8.get(), (DeepLinkFactory) provider9.get(), (ExtendedPlayerEventRelay) provider10.get(), (AuthorizationComponent) provider11.get(), (ContentUriFactory) provider12.get(), (PrinoTiaConfiguration) provider13.get(), (Courier) provider14.get(), (PrinoTiaViewDependencies) provider15.get());
  }

  /**
   * Same as the constructor. The argument order must match the one get relies on; a reordered call
   * feeds values to the wrong parameters, which the casts in get catch only when the types differ.
   */
  public static MainViewModelFactory create(ExtendedPlayerFragmentModule module,
      Provider provider1, Provider provider2, Provider provider3, Provider provider4,
      Provider provider5, Provider provider6, Provider provider7, Provider provider8,
      Provider provider9, Provider provider10, Provider provider11, Provider provider12,
      Provider provider13, Provider provider14, Provider provider15) {
    return new MainViewModelFactory(module, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15);
  }

  /**
   * Callers that hold resolved values can use this directly. It forwards all fifteen arguments
   * unchanged, in the same order, to providePresenter.
   */
  public static PrinoTiaDependencies provideMainViewModel(
      ExtendedPlayerFragmentModule module, Application application, AppCompatActivity activity,
      PrinoTiaToolbarFragment fragment, SessionComponent telemetrySubcomponent, AppComponent2 serviceSubcomponent,
      ComponentFactoryHolder fragmentFactorySubcomponent, AppComponent personalizationSubcomponent, ShareApplicationData shareApplicationData, DeepLinkFactory deepLinkFactory,
      ExtendedPlayerEventRelay extendedPlayerEventRelay, AuthorizationComponent userSessionSubcomponent, ContentUriFactory contentUriFactory, PrinoTiaConfiguration prinoTiaConfiguration,
      Courier courier, PrinoTiaViewDependencies viewDependencies) {
    // A null return from providePresenter throws NullPointerException here, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(application, activity, fragment, telemetrySubcomponent, serviceSubcomponent, fragmentFactorySubcomponent, personalizationSubcomponent, shareApplicationData, deepLinkFactory, extendedPlayerEventRelay, userSessionSubcomponent, contentUriFactory, prinoTiaConfiguration, courier, viewDependencies));
  }
}

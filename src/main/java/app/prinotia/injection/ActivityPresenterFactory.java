/*
 * Supplies a PrinoTiaDependencies by asking each stored provider for one value, casting it to the
 * type createPrinoTia expects, and passing all of them with the module to the static
 * providePresenter. The constructor and create() only store references, so no provider runs until
 * get() is called, and every get() asks each provider again. providePresenter is where the module
 * is actually called: get() goes through it, and a caller that already holds the values can call
 * it directly with no providers at all. The module's result must not be null, or the call fails
 * before anything is returned.
 */
package app.prinotia.injection;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import prinotia.ComponentConfigurationContextDependencies;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import app.di.ActivityComponent;
import app.di.ComponentFactoryHolder;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import app.di.AuthorizationComponent;
import app.feed2.PrinoTiaConfiguration;
import app.prinotia.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import routing.ContentUriFactory;
import courier.Courier;
import deeplink.DeepLinkFactory;
import downloadstate.DownloadStateResult;
import io.reactivex.Observable;
import share.ShareApplicationData;

/**
 * Builds PrinoTiaDependencies through PrinoTiaModule.createPrinoTia from nineteen
 * providers. ExtendedPresenterFactory does the same through ScrollablePrinoTiaModule, with
 * the last two inputs swapped.
 */
public final class ActivityPresenterFactory implements Factory {
    /**
     * Source of the ActivityComponent, the eighth value, passed to the module right after the
     * AppComponent.
     */
    public final Provider activityComponentProvider;
    public final Provider activityProvider;
    public final Provider applicationProvider;
    /**
     * This provider supplies the AppComponent. The cast in get() is what fixes each provider's
     * type, not the field name.
     */
    public final Provider appComponentProvider;
    public final Provider componentConfigurationContextDependenciesProvider;
    public final Provider componentFactoryHolderProvider;
    public final Provider prinoTiaArgumentsProvider;
    public final Provider prinoTiaConfigurationProvider;
    public final Provider componentPersonalizationBuilderProvider;
    public final Provider contentUriFactoryProvider;
    public final Provider courierProvider;
    public final Provider deepLinkFactoryProvider;
    /**
     * Its value is cast only to the raw Observable type, so the stream's element type is never
     * checked here.
     */
    public final Provider observableProvider;
    /**
     * Its createPrinoTia builds the result; the same module reference serves every get() call.
     */
    public final PrinoTiaModule module;
    public final Provider serviceSubcomponentProvider;
    public final Provider sessionComponentProvider;
    public final Provider shareApplicationDataProvider;
    /**
     * Third value, cast to PrinoTiaToolbarFragment; it follows the application and activity in
     * every signature here.
     */
    public final Provider toolbarFragmentProvider;
    /**
     * Seventeenth value, the PrinoTiaViewDependencies, which comes just before the arguments and
     * the Observable.
     */
    public final Provider viewDependenciesProvider;
    /**
     * Source of the ninth value, cast to AuthorizationComponent in get() and passed as the
     * parameter named xfComponent.
     */
    public final Provider xfComponentProvider;

    /**
     * Bound by position: provider18 is the PrinoTiaArguments and provider19 the Observable.
     * ExtendedPresenterFactory takes these two the other way round, so wiring copied between the
     * two fails with a ClassCastException at get().
     */
    public ActivityPresenterFactory(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19) {
        // The assignments below, not the field declarations above, decide which constructor
        // position feeds which createPrinoTia parameter; get() reads the fields in this same
        // order.
        this.module = prinoTiaModule;
        this.applicationProvider = provider;
        this.activityProvider = provider2;
        this.toolbarFragmentProvider = provider3;
        this.sessionComponentProvider = provider4;
        this.serviceSubcomponentProvider = provider5;
        this.componentFactoryHolderProvider = provider6;
        // provider7 is the AppComponent source, handed on to the module as the parameter named
        // hostComponent.
        this.appComponentProvider = provider7;
        this.activityComponentProvider = provider8;
        this.xfComponentProvider = provider9;
        this.shareApplicationDataProvider = provider10;
        this.deepLinkFactoryProvider = provider11;
        this.contentUriFactoryProvider = provider12;
        this.prinoTiaConfigurationProvider = provider13;
        // provider14 supplies a DownloadStateResult.ComponentPersonalizationBuilder, the
        // fourteenth value passed to createPrinoTia.
        this.componentPersonalizationBuilderProvider = provider14;
        this.componentConfigurationContextDependenciesProvider = provider15;
        this.courierProvider = provider16;
        this.viewDependenciesProvider = provider17;
        this.prinoTiaArgumentsProvider = provider18;
        this.observableProvider = provider19;
    }

    /**
     * Same as the constructor with the same twenty arguments in the same order; nothing is checked
     * here, so a null provider surfaces only as a NullPointerException when get() calls it.
     */
    public static ActivityPresenterFactory create(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19) {
        return new ActivityPresenterFactory(prinoTiaModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
    }

    /**
     * The Observable is the last parameter here and is passed to createPrinoTia after the
     * arguments.
     */
    public static PrinoTiaDependencies providePresenter(PrinoTiaModule prinoTiaModule, Application application, AppCompatActivity appCompatActivity, PrinoTiaToolbarFragment prinoTiaToolbarFragment, SessionComponent sessionComponent, ServiceSubcomponent serviceSubcomponent, ComponentFactoryHolder componentFactoryHolder, AppComponent hostComponent, ActivityComponent activityComponent, AuthorizationComponent xfComponent, ShareApplicationData shareApplicationData, DeepLinkFactory deepLinkFactory, ContentUriFactory contentUriFactory, PrinoTiaConfiguration prinoTiaConfiguration, DownloadStateResult.ComponentPersonalizationBuilder componentPersonalizationBuilder, ComponentConfigurationContextDependencies componentConfigurationContextDependencies, Courier courier, PrinoTiaViewDependencies prinoTiaViewDependencies, PrinoTiaArguments prinoTiaArguments, Observable observable) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException when createPrinoTia
        // returns null; otherwise the value is cast and returned, and any exception thrown inside
        // the module propagates unchanged.
        return (PrinoTiaDependencies) Preconditions.checkNotNullFromProvides(prinoTiaModule.createPrinoTia(application, appCompatActivity, prinoTiaToolbarFragment, sessionComponent, serviceSubcomponent, componentFactoryHolder, hostComponent, activityComponent, xfComponent, shareApplicationData, deepLinkFactory, contentUriFactory, prinoTiaConfiguration, componentPersonalizationBuilder, componentConfigurationContextDependencies, courier, prinoTiaViewDependencies, prinoTiaArguments, observable));
    }

    /**
     * Arguments are evaluated left to right, from the application to the Observable, so a provider
     * that throws, or a value that fails its cast, stops every later provider from being asked.
     */
    @Override
    public PrinoTiaDependencies get() {
        return providePresenter(this.module, (Application) this.applicationProvider.get(), (AppCompatActivity) this.activityProvider.get(), (PrinoTiaToolbarFragment) this.toolbarFragmentProvider.get(), (SessionComponent) this.sessionComponentProvider.get(), (ServiceSubcomponent) this.serviceSubcomponentProvider.get(), (ComponentFactoryHolder) this.componentFactoryHolderProvider.get(), (AppComponent) this.appComponentProvider.get(), (ActivityComponent) this.activityComponentProvider.get(), (AuthorizationComponent) this.xfComponentProvider.get(), (ShareApplicationData) this.shareApplicationDataProvider.get(), (DeepLinkFactory) this.deepLinkFactoryProvider.get(), (ContentUriFactory) this.contentUriFactoryProvider.get(), (PrinoTiaConfiguration) this.prinoTiaConfigurationProvider.get(), (DownloadStateResult.ComponentPersonalizationBuilder) this.componentPersonalizationBuilderProvider.get(), (ComponentConfigurationContextDependencies) this.componentConfigurationContextDependenciesProvider.get(), (Courier) this.courierProvider.get(), (PrinoTiaViewDependencies) this.viewDependenciesProvider.get(), (PrinoTiaArguments) this.prinoTiaArgumentsProvider.get(), (Observable) this.observableProvider.get());
    }
}

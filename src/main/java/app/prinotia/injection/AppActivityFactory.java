/*
 * Produces PrinoTiaDependencies through PrinoTiaDependenciesModule.createFragmentDependencies, a
 * different module method from the one the presenter factories call, with inputs such as a
 * HostComponent, an XfComponent, update and predicate objects, a destination builder and a raw
 * List. get() reads each provider in constructor order, casts its value, and hands the values to
 * provideAppActivity, which calls the module and rejects a null result. The field names do not
 * give each provider's type; the cast in get() does. For example, viewModelProvider supplies the
 * PrinoTiaToolbarFragment and feedProvider the HostComponent.
 */
package app.prinotia.injection;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import prinotia.ComponentConfigurationContextDependencies;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import routing.ContentUriFactory;
import courier.Courier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import deeplink.DeepLinkFactory;
import app.di.ComponentFactoryHolder;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import app.di.XfComponent;
import app.feed2.PrinoTiaConfiguration;
import host.HostComponent;
import internalnav.InternalDestination;
import app.personalization.AdSlotFilterPredicate;
import app.personalization.FetchContentPredicate;
import share.ShareApplicationData;
import updates.ComponentUpdatesRepository;

import java.util.List;

/**
 * Builds PrinoTiaDependencies from the module and twenty providers. Every provider is asked
 * again on each get() call, and no result is held between calls.
 */
public final class AppActivityFactory implements Factory {
    /**
     * Supplies the AppCompatActivity, the second argument to the module.
     */
    public final Provider activityProvider;
    /**
     * Supplies the ComponentConfigurationContextDependencies, the sixteenth argument.
     */
    public final Provider adapterProvider;
    /**
     * Supplies the PrinoTiaConfiguration, the thirteenth argument.
     */
    public final Provider analyticsProvider;
    /**
     * Supplies the Application, the first argument and the first provider asked.
     */
    public final Provider applicationProvider;
    /**
     * Supplies the ServiceSubcomponent, the fifth argument.
     */
    public final Provider authProvider;
    /**
     * Supplies the SessionComponent, the fourth argument.
     */
    public final Provider cacheProvider;
    /**
     * Supplies the ComponentUpdatesRepository, the tenth argument.
     */
    public final Provider clockProvider;
    /**
     * Supplies the PrinoTiaViewDependencies, the nineteenth argument.
     */
    public final Provider configProvider;
    /**
     * Supplies the DeepLinkFactory, the ninth argument.
     */
    public final Provider eventProvider;
    /**
     * Supplies the HostComponent, the seventh argument.
     */
    public final Provider feedProvider;
    /**
     * Supplies the List, the last argument; the cast is to the raw List type, so its elements are
     * not checked here.
     */
    public final Provider listProvider;
    /**
     * Supplies the InternalDestination.InternalDestinationBuilder, the fifteenth argument.
     */
    public final Provider loaderProvider;
    /**
     * Its createFragmentDependencies builds the result; one module reference serves every call.
     */
    public final PrinoTiaDependenciesModule module;
    /**
     * Supplies the XfComponent, the eleventh argument.
     */
    public final Provider networkProvider;
    /**
     * Supplies the ContentUriFactory, the twelfth argument.
     */
    public final Provider pageProvider;
    /**
     * Supplies the FetchContentPredicate, the fourteenth argument.
     */
    public final Provider resolverProvider;
    /**
     * Supplies the AdSlotFilterPredicate, the seventeenth argument.
     */
    public final Provider routerProvider;
    /**
     * Supplies the Courier, the eighteenth argument.
     */
    public final Provider schedulerProvider;
    /**
     * Supplies the ComponentFactoryHolder, the sixth argument.
     */
    public final Provider sessionProvider;
    /**
     * Supplies the ShareApplicationData, the eighth argument.
     */
    public final Provider timerProvider;
    /**
     * Supplies the PrinoTiaToolbarFragment, the third argument.
     */
    public final Provider viewModelProvider;

    /**
     * Constructor position n is stored in the field whose cast in get() matches argument n of
     * provideAppActivity, so provider3 must yield a PrinoTiaToolbarFragment and provider20 a List;
     * nothing is checked until get().
     */
    public AppActivityFactory(PrinoTiaDependenciesModule prinoTiaDependenciesModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20) {
        this.module = prinoTiaDependenciesModule;
        this.applicationProvider = provider;
        this.activityProvider = provider2;
        this.viewModelProvider = provider3;
        this.cacheProvider = provider4;
        this.authProvider = provider5;
        this.sessionProvider = provider6;
        this.feedProvider = provider7;
        this.timerProvider = provider8;
        this.eventProvider = provider9;
        this.clockProvider = provider10;
        this.networkProvider = provider11;
        this.pageProvider = provider12;
        this.analyticsProvider = provider13;
        this.resolverProvider = provider14;
        this.loaderProvider = provider15;
        this.adapterProvider = provider16;
        this.routerProvider = provider17;
        this.schedulerProvider = provider18;
        this.configProvider = provider19;
        this.listProvider = provider20;
    }

    /**
     * Forwards the same twenty providers, in the same order, to the constructor without checking
     * any of them.
     */
    public static AppActivityFactory create(PrinoTiaDependenciesModule prinoTiaDependenciesModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20) {
        return new AppActivityFactory(prinoTiaDependenciesModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20);
    }

    /**
     * Static so that a caller holding concrete values can skip the providers. The module's result
     * goes through checkNotNullFromProvides before the cast.
     */
    public static PrinoTiaDependencies provideAppActivity(PrinoTiaDependenciesModule prinoTiaDependenciesModule, Application application, AppCompatActivity appCompatActivity, PrinoTiaToolbarFragment prinoTiaToolbarFragment, SessionComponent sessionComponent, ServiceSubcomponent serviceSubcomponent, ComponentFactoryHolder componentFactoryHolder, HostComponent hostComponent, ShareApplicationData shareApplicationData, DeepLinkFactory deepLinkFactory, ComponentUpdatesRepository componentUpdatesRepository, XfComponent xfComponent, ContentUriFactory contentUriFactory, PrinoTiaConfiguration prinoTiaConfiguration, FetchContentPredicate fetchContentPredicate, InternalDestination.InternalDestinationBuilder internalDestinationBuilder, ComponentConfigurationContextDependencies componentConfigurationContextDependencies, AdSlotFilterPredicate adSlotFilterPredicate, Courier courier, PrinoTiaViewDependencies prinoTiaViewDependencies, List list) {
        // Passes its twenty values to createFragmentDependencies in the order it received them; a
        // null from the module raises a NullPointerException rather than reaching the caller.
        return (PrinoTiaDependencies) Preconditions.checkNotNullFromProvides(prinoTiaDependenciesModule.createFragmentDependencies(application, appCompatActivity, prinoTiaToolbarFragment, sessionComponent, serviceSubcomponent, componentFactoryHolder, hostComponent, shareApplicationData, deepLinkFactory, componentUpdatesRepository, xfComponent, contentUriFactory, prinoTiaConfiguration, fetchContentPredicate, internalDestinationBuilder, componentConfigurationContextDependencies, adSlotFilterPredicate, courier, prinoTiaViewDependencies, list));
    }

    /**
     * Calls each provider in field-assignment order, from applicationProvider to listProvider; a
     * provider that throws, or a value failing its cast, stops the providers after it from being
     * asked.
     */
    @Override
    public PrinoTiaDependencies get() {
        return provideAppActivity(this.module, (Application) this.applicationProvider.get(), (AppCompatActivity) this.activityProvider.get(), (PrinoTiaToolbarFragment) this.viewModelProvider.get(), (SessionComponent) this.cacheProvider.get(), (ServiceSubcomponent) this.authProvider.get(), (ComponentFactoryHolder) this.sessionProvider.get(), (HostComponent) this.feedProvider.get(), (ShareApplicationData) this.timerProvider.get(), (DeepLinkFactory) this.eventProvider.get(), (ComponentUpdatesRepository) this.clockProvider.get(), (XfComponent) this.networkProvider.get(), (ContentUriFactory) this.pageProvider.get(), (PrinoTiaConfiguration) this.analyticsProvider.get(), (FetchContentPredicate) this.resolverProvider.get(), (InternalDestination.InternalDestinationBuilder) this.loaderProvider.get(), (ComponentConfigurationContextDependencies) this.adapterProvider.get(), (AdSlotFilterPredicate) this.routerProvider.get(), (Courier) this.schedulerProvider.get(), (PrinoTiaViewDependencies) this.configProvider.get(), (List) this.listProvider.get());
    }
}

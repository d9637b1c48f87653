/*
 * Static-only Dagger provision that bundles the application, activity, view-model owner, several
 * DI components, share data, deep-link and content-URI factories, personalization configuration,
 * an RxJava Subject and Observable, a raw Set and a flag into PrinoTiaDependencies through
 * createFeedDependencies. It has no providers or get of its own, so callers supply every value.
 * Two of its inputs are built by other factories here: ZalraTiaDependencies comes from
 * SessionServiceFactory and PrinoTiaViewDependencies from ComponentFactory.
 */
package app.feed;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import prinotia.ComponentConfigurationContextDependencies;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaViewDependencies;
import app.di.ActivityComponent;
import app.di.AppComponent2;
import app.di.ComponentFactoryHolder;
import app.di.SessionComponent;
import app.di.AuthorizationComponent;
import app.zalratia.ZalraTiaDependencies;
import app.feed2.PrinoTiaConfiguration;
import app.prinotia.AppComponent;

import io.reactivex.subjects.Subject;

import deeplink.DeepLinkFactory;

import downloadstate.DownloadStateResult;

import io.reactivex.Observable;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import share.ShareApplicationData;

import routing.ContentUriFactory;

/**
 * The class is abstract and has no get, so the static method is its only entry point.
 */
@SuppressWarnings("unchecked")
public abstract class DependenciesFactory implements Factory {
    
    /**
     * AppComponent here is app.prinotia.AppComponent (the personalization subcomponent), unlike the app.di one in other factories.
     * appComponent and appComponent2 are different types and cannot be swapped. The raw Set and
     * the flag z go to the module as given.
     */
    public static PrinoTiaDependencies provideDependencies(FeedModule feedModule,
                                                                Application application,
                                                                AppCompatActivity appCompatActivity,
                                                                ViewModelStoreOwner viewModelStoreOwner,
                                                                SessionComponent cache,
                                                                AppComponent2 appComponent,
                                                                ComponentFactoryHolder componentFactory,
                                                                AppComponent appComponent2,
                                                                ActivityComponent activityComponent,
                                                                AuthorizationComponent xfComponent,
                                                                ShareApplicationData adapter,
                                                                DeepLinkFactory config,
                                                                ContentUriFactory contentUriFactory,
                                                                ComponentConfigurationContextDependencies componentConfigurationContextDependencies,
                                                                PrinoTiaConfiguration prinoTiaConfiguration,
                                                                DownloadStateResult.ComponentPersonalizationBuilder componentPersonalization,
                                                                Subject activityController,
                                                                ZalraTiaDependencies zalraTiaDependencies,
                                                                PrinoTiaViewDependencies prinoTiaViewDependencies,
                                                                PrinoTiaArguments prinoTiaArguments,
                                                                Observable observable,
                                                                Set set,
                                                                boolean z) {
        // All 22 values after feedModule go to createFeedDependencies in their declared order.
        // Several names do not match their types: cache is a SessionComponent, adapter a
        // ShareApplicationData, config a DeepLinkFactory and xfComponent an
        // AuthorizationComponent. activityController is an RxJava Subject, and a Subject is itself
        // an Observable, so moving it into the observable slot would still compile; check each
        // slot against the module. A null result makes checkNotNullFromProvides throw, so callers
        // never receive null.
        return (PrinoTiaDependencies) Preconditions.checkNotNullFromProvides(feedModule.createFeedDependencies(application, appCompatActivity, viewModelStoreOwner, cache, appComponent, componentFactory, appComponent2, activityComponent, xfComponent, adapter, config, contentUriFactory, componentConfigurationContextDependencies, prinoTiaConfiguration, componentPersonalization, activityController, zalraTiaDependencies, prinoTiaViewDependencies, prinoTiaArguments, observable, set, z));
    }
}

/*
 * Builds a PrinoTiaDependencies by forwarding feed arguments, application and activity objects,
 * several app.di components, share and deep-link helpers, layout and view dependencies,
 * configuration and personalization objects, an image source, a Subject, an updates repository, a
 * raw List and a raw Observable to the component's createPrinoTiaFactory. The method is static and
 * stateless; its only own logic is rejecting a null result. Values of the types that
 * MainComponentFactory, ConfigModule, PreferenceModule, ScreenPresenterModule, ServiceModule,
 * ActivityListModule and ObservableModule provide all meet here.
 */
package app.home.feed2;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import prinotia.ComponentConfigurationContextDependencies;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaViewDependencies;

import routing.ContentUriFactory;

import io.reactivex.subjects.Subject;

import app.prinotia.AppComponent;

import deeplink.DeepLinkFactory;

import app.di.ActivityComponent;
import app.di.AppComponent2;
import app.di.ComponentFactoryHolder;
import app.di.SessionComponent;
import app.di.AuthorizationComponent;

import downloadstate.DownloadStateResult;

import app.zalratia.ZalraTiaDependencies;

import app.feed2.PrinoTiaConfiguration;
import app.feed2.ImageSource;

import io.reactivex.Observable;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import share.ShareApplicationData;

import app.updates.ComponentUpdatesRepository;

/**
 * Stateless holder of the provider method for PrinoTiaDependencies, the type DependencyHolder
 * exposes.
 */
public abstract class ViewControllerModule implements Factory {

    /**
     * Parameter names do not always match their types: telemetry is a SessionComponent,
     * userSession an AuthorizationComponent, fragmentFactory a ComponentFactoryHolder and
     * prinoTiaComponent the app.prinotia AppComponent. The List, the Observable and the Subject
     * are raw types, so their element types are not checked when values are passed in.
     */
    public static PrinoTiaDependencies provideViewController(HomeFeedDependenciesModule component,
            PrinoTiaArguments args, Application application, AppCompatActivity activity,
            SessionComponent telemetry, AppComponent2 appComponent,
            ComponentFactoryHolder fragmentFactory, AppComponent prinoTiaComponent,
            ActivityComponent activityComponent, AuthorizationComponent userSession,
            ShareApplicationData adapterProvider, DeepLinkFactory sessionProvider,
            ZalraTiaDependencies layoutDependencies, ViewModelStoreOwner viewModelOwner,
            ContentUriFactory contentUriFactory, PrinoTiaConfiguration feedConfig,
            DownloadStateResult.ComponentPersonalizationBuilder personalizationBuilder,
            ComponentConfigurationContextDependencies contextDeps,
            ImageSource imageSource, PrinoTiaViewDependencies viewDeps,
            Subject activityController,
            ComponentUpdatesRepository updatesRepository, List linkHandlers,
            Observable observable) {
        // The order here must match createPrinoTiaFactory exactly. The results of several
        // sibling providers meet here, for example ZalraTiaDependencies,
        // PrinoTiaConfiguration and ComponentUpdatesRepository.
        PrinoTiaDependencies dependencies = component.createPrinoTiaFactory(args,
                application, activity, telemetry, appComponent, fragmentFactory, prinoTiaComponent,
                activityComponent, userSession, adapterProvider, sessionProvider,
                layoutDependencies, viewModelOwner, contentUriFactory, feedConfig,
                personalizationBuilder, contextDeps, imageSource, viewDeps, activityController,
                updatesRepository, linkHandlers, observable);
        // A null from createPrinoTiaFactory throws NullPointerException here, so this method never
        // returns null.
        return (PrinoTiaDependencies) Preconditions.checkNotNullFromProvides(dependencies);
    }
}

/*
 * Passes platform objects, several DI components, routing factories, the feed configuration, view
 * dependencies, feed arguments, reactive streams and a component set positionally into
 * PrinoTiaModule2.createPrinoTiaComponent. Several inputs are the product types of other factories
 * in this package. The static provideScreenModel makes the call and applies the null check, while
 * get() only gathers provider values.
 */
package app.prinotia.injection;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.subjects.Subject;
import prinotia.ComponentConfigurationContextDependencies;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;
import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;
import downloadstate.DownloadStateResult;
import routing.ContentUriFactory;
import courier.Courier;
import deeplink.DeepLinkFactory;
import app.di.ActivityComponent;
import app.di.AuthorizationComponent;
import app.di.ComponentFactoryHolder;
import app.di.SessionComponent;
import app.di.ServiceSubcomponent;
import app.feed2.PrinoTiaConfiguration;
import app.prinotia.AppComponent;
import share.ShareApplicationData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Builds PrinoTiaDependencies from PrinoTiaModule2.createPrinoTiaComponent, using
 * nineteen numbered providers plus the Application and the activity. Every get() resolves all
 * twenty-one providers before the module runs, and the first one that throws aborts the rest.
 */
public final class ScreenModelProviderFactory implements Factory<PrinoTiaDependencies> {
  /**
   * Module instance whose createPrinoTiaComponent builds the result. It is fixed at construction,
   * unlike the inputs, which are fetched per call.
   */
  public final PrinoTiaModule2 module;

  /**
   * The Application and the activity are resolved first and second, ahead of the numbered
   * providers, and become the first two module arguments.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<AppCompatActivity> activityProvider;

  /**
   * The toolbar fragment is the same type ViewProviderFactory and InteractorProviderFactory read
   * PrinoTiaArguments from, yet here the fragment itself is passed as well.
   */
  public final Provider<PrinoTiaToolbarFragment> firstProvider;

  public final Provider<SessionComponent> secondProvider;

  /**
   * A ServiceSubcomponent, the same type ItemProviderFactory passes to FeedServiceModule. It
   * arrives as the activityComponent argument, while the real ActivityComponent from sixthProvider
   * becomes activityComponent2.
   */
  public final Provider<ServiceSubcomponent> thirdProvider;

  public final Provider<ComponentFactoryHolder> fourthProvider;

  /**
   * This AppComponent comes from app.prinotia, not the app.di.AppComponent that
   * ScreenProviderFactory uses; the imports decide which type is meant.
   */
  public final Provider<AppComponent> fifthProvider;

  /**
   * ActivityComponent is also the input RepositoryProviderFactory gives to AdModule.
   */
  public final Provider<ActivityComponent> sixthProvider;

  /**
   * The AuthorizationComponent is passed as the argument named client.
   */
  public final Provider<AuthorizationComponent> seventhProvider;

  public final Provider<ShareApplicationData> eighthProvider;

  /**
   * DeepLinkFactory and ContentUriFactory, the ninth and tenth providers, land at arguments 11 and
   * 12.
   */
  public final Provider<DeepLinkFactory> ninthProvider;

  public final Provider<ContentUriFactory> tenthProvider;

  /**
   * A PrinoTiaConfiguration, the type ControllerProviderFactory builds from a ScrollListener.
   */
  public final Provider<PrinoTiaConfiguration> eleventhProvider;

  /**
   * A nested builder type from DownloadStateResult, forwarded as personalizationBuilder.
   */
  public final Provider<DownloadStateResult.ComponentPersonalizationBuilder> twelfthProvider;

  public final Provider<ComponentConfigurationContextDependencies> thirteenthProvider;

  /**
   * A raw RxJava Subject with no type argument, passed as activityController; its element type is
   * not checked at compile time.
   */
  public final Provider<Subject> fourteenthProvider;

  /**
   * Courier is what ProcessorProviderFactory creates from TelemetryModule.
   */
  public final Provider<Courier> fifteenthProvider;

  /**
   * PrinoTiaViewDependencies is the product type of both PresenterProviderFactory and
   * ViewModelProviderFactory.
   */
  public final Provider<PrinoTiaViewDependencies> sixteenthProvider;

  /**
   * PrinoTiaArguments is the product type of both ViewProviderFactory and
   * InteractorProviderFactory.
   */
  public final Provider<PrinoTiaArguments> seventeenthProvider;

  /**
   * A raw Observable whose element type is unchecked; it is the twentieth argument to
   * createPrinoTiaComponent.
   */
  public final Provider<Observable> eighteenthProvider;

  /**
   * A raw Set, the type SetProviderFactory returns from provideComponentEvents; it is the last
   * argument.
   */
  public final Provider<Set> nineteenthProvider;

  /**
   * Parameter order fixes argument order. Each numbered provider n becomes argument n + 2 of
   * createPrinoTiaComponent, because the application and the activity take the first two slots;
   * for example, eleventhProvider's configuration is argument 13.
   */
  public ScreenModelProviderFactory(PrinoTiaModule2 module,
      Provider<Application> applicationProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<PrinoTiaToolbarFragment> firstProvider,
      Provider<SessionComponent> secondProvider,
      Provider<ServiceSubcomponent> thirdProvider,
      Provider<ComponentFactoryHolder> fourthProvider, Provider<AppComponent> fifthProvider,
      Provider<ActivityComponent> sixthProvider, Provider<AuthorizationComponent> seventhProvider,
      Provider<ShareApplicationData> eighthProvider, Provider<DeepLinkFactory> ninthProvider,
      Provider<ContentUriFactory> tenthProvider,
      Provider<PrinoTiaConfiguration> eleventhProvider,
      Provider<DownloadStateResult.ComponentPersonalizationBuilder> twelfthProvider,
      Provider<ComponentConfigurationContextDependencies> thirteenthProvider,
      Provider<Subject> fourteenthProvider, Provider<Courier> fifteenthProvider,
      Provider<PrinoTiaViewDependencies> sixteenthProvider,
      Provider<PrinoTiaArguments> seventeenthProvider,
      Provider<Observable> eighteenthProvider,
      Provider<Set> nineteenthProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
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
    this.twelfthProvider = twelfthProvider;
    this.thirteenthProvider = thirteenthProvider;
    this.fourteenthProvider = fourteenthProvider;
    this.fifteenthProvider = fifteenthProvider;
    this.sixteenthProvider = sixteenthProvider;
    this.seventeenthProvider = seventeenthProvider;
    this.eighteenthProvider = eighteenthProvider;
    this.nineteenthProvider = nineteenthProvider;
  }

  @Override
  public PrinoTiaDependencies get() {
    // If fifteenthProvider throws, the sixteen providers before it have already run and the four
    // after it never do.
    return provideScreenModel(module, applicationProvider.get(), activityProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(), thirteenthProvider.get(), fourteenthProvider.get(), fifteenthProvider.get(), sixteenthProvider.get(), seventeenthProvider.get(), eighteenthProvider.get(), nineteenthProvider.get());
  }

  public static ScreenModelProviderFactory create(PrinoTiaModule2 module,
      Provider<Application> applicationProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<PrinoTiaToolbarFragment> firstProvider,
      Provider<SessionComponent> secondProvider,
      Provider<ServiceSubcomponent> thirdProvider,
      Provider<ComponentFactoryHolder> fourthProvider, Provider<AppComponent> fifthProvider,
      Provider<ActivityComponent> sixthProvider, Provider<AuthorizationComponent> seventhProvider,
      Provider<ShareApplicationData> eighthProvider, Provider<DeepLinkFactory> ninthProvider,
      Provider<ContentUriFactory> tenthProvider,
      Provider<PrinoTiaConfiguration> eleventhProvider,
      Provider<DownloadStateResult.ComponentPersonalizationBuilder> twelfthProvider,
      Provider<ComponentConfigurationContextDependencies> thirteenthProvider,
      Provider<Subject> fourteenthProvider, Provider<Courier> fifteenthProvider,
      Provider<PrinoTiaViewDependencies> sixteenthProvider,
      Provider<PrinoTiaArguments> seventeenthProvider,
      Provider<Observable> eighteenthProvider,
      Provider<Set> nineteenthProvider) {
    // Static entry point that wraps the providers without resolving them; nothing is fetched until
    // get().
    return new ScreenModelProviderFactory(module, applicationProvider, activityProvider, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider, fourteenthProvider, fifteenthProvider, sixteenthProvider, seventeenthProvider, eighteenthProvider, nineteenthProvider);
  }

  /**
   * Names mislead in places: parent is a SessionComponent, main an AppComponent, dispatcher a
   * Courier, and componentUpdateBlogEvents the raw Observable.
   */
  public static PrinoTiaDependencies provideScreenModel(PrinoTiaModule2 instance,
      Application application, AppCompatActivity appCompatActivity,
      PrinoTiaToolbarFragment toolbarFragment, SessionComponent parent,
      ServiceSubcomponent activityComponent, ComponentFactoryHolder componentFactoryHolder,
      AppComponent main, ActivityComponent activityComponent2, AuthorizationComponent client,
      ShareApplicationData shareApplicationData, DeepLinkFactory deepLinkFactory,
      ContentUriFactory contentUriFactory,
      PrinoTiaConfiguration prinoTiaConfiguration,
      DownloadStateResult.ComponentPersonalizationBuilder personalizationBuilder,
      ComponentConfigurationContextDependencies configurationContextDependencies,
      Subject activityController, Courier dispatcher,
      PrinoTiaViewDependencies viewDependencies,
      PrinoTiaArguments feedArguments, Observable componentUpdateBlogEvents,
      Set componentSet) {
    // Only the returned PrinoTiaDependencies is null-checked. Any of the twenty-one arguments may
    // be null if its binding allows it, and the module receives it as is.
    return Preconditions.checkNotNullFromProvides(instance.createPrinoTiaComponent(application, appCompatActivity, toolbarFragment, parent, activityComponent, componentFactoryHolder, main, activityComponent2, client, shareApplicationData, deepLinkFactory, contentUriFactory, prinoTiaConfiguration, personalizationBuilder, configurationContextDependencies, activityController, dispatcher, viewDependencies, feedArguments, componentUpdateBlogEvents, componentSet));
  }
}

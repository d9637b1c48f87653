/*
 * Builds one podcast activity's screen dependencies and hands them over. create checks the inputs,
 * the constructor wires lazy, once-only providers over a single PodcastEntityModule, and inject
 * asks the top provider. That first request builds, in turn, the layout arguments, view
 * dependencies, messaging, layout configuration, section composable and personalization
 * subcomponent. The section composable and the screen dependencies reach each other: the section
 * composable gets a supplier that reads the screen dependencies' field only when it is called.
 */
package app.podcast.entity;

import analytics.Analytics;
import android.app.Application;
import app.article.di.DaggerArticleEntityComponent;
import app.di.AppSessionComponent;
import app.di.ServiceSubcomponent;
import app.di.SessionComponent;
import com.evtetec.velmedex.home.feed.injection.compose.DaggerPrinoTiaSubcomponent;
import app.prinotia.AppComponent;
import app.theme.ApplicationTheme;
import app.velmedex.components.HeaderComponentBinder;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;
import app.zalratia.ZalraTiaDependencies;
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import deeplink.DeepLinkFactory;
import entity.layout.view.SectionComposable;
import entity.layout.view.ZalraTiaConfiguration;
import feature.HomeModule;
import helpers.StringHelper;
import homefeed.HomeFeedLayoutDependenciesModule;
import layout.Theme;
import messaging.PersonalizationMessaging;
import prism.PrismContentConfiguration;
import share.ShareApplicationData;
import theme.CustomTheme;

/**
 * The podcast screen's graph: one per PodcastEntityActivity, built from PodcastEntityModule (the
 * layout arguments from the intent, the view dependencies with the podcast's lead in the header,
 * the string provider and the screen's ZalraTiaDependencies). The layout loads through the service
 * subcomponent's PodcastHeroLoader. As on the article screen, its sections draw their feeds as the
 * home tab's do, and the personalization repositories are the home layout's.
 */
public final class DaggerPodcastEntityComponent implements AndroidInjector<PodcastEntityActivity> {
  /**
   * One module instance serves every provider lambda below, so each of them calls into the same
   * object.
   */
  public final PodcastEntityModule module = new PodcastEntityModule();

  public final Provider<LayoutArguments> layoutArgumentsProvider;

  public final Provider<ViewDependencies> viewDependenciesProvider;

  public final Provider<SectionComposable> sectionComposableProvider;

  /**
   * Not final because the section composable's supplier captures this field by reference, and the
   * field is only assigned as the constructor's last step.
   */
  public Provider<ZalraTiaDependencies> zalraTiaDependenciesProvider;

  /** What the activity shares with the app comes from the parent; every input is required. */
  public static DaggerPodcastEntityComponent create(PodcastEntityActivity activity,
      ServiceSubcomponent serviceSubcomponent, SessionComponent telemetrySubcomponent,
      AppSessionComponent castSubcomponent, DeepLinkFactory deepLinkFactory, Analytics backStackMonitor,
      ApplicationTheme applicationTheme, CustomTheme customTheme, Theme theme,
      PrismContentConfiguration prismContentConfiguration, DaggerPrinoTiaSubcomponent.Factory prinoTiaSubcomponentFactory) {
    // Preconditions.checkNotNull throws a NullPointerException for a null argument, so a missing
    // input fails here instead of on a later get.
    return new DaggerPodcastEntityComponent(Preconditions.checkNotNull(activity),
        Preconditions.checkNotNull(serviceSubcomponent), Preconditions.checkNotNull(telemetrySubcomponent),
        Preconditions.checkNotNull(castSubcomponent), Preconditions.checkNotNull(deepLinkFactory),
        Preconditions.checkNotNull(backStackMonitor), Preconditions.checkNotNull(applicationTheme),
        Preconditions.checkNotNull(customTheme), Preconditions.checkNotNull(theme),
        Preconditions.checkNotNull(prismContentConfiguration), Preconditions.checkNotNull(prinoTiaSubcomponentFactory));
  }

  private DaggerPodcastEntityComponent(PodcastEntityActivity activity, ServiceSubcomponent serviceSubcomponent,
      SessionComponent telemetrySubcomponent, AppSessionComponent castSubcomponent, DeepLinkFactory deepLinkFactory,
      Analytics backStackMonitor, ApplicationTheme applicationTheme, CustomTheme customTheme, Theme theme,
      PrismContentConfiguration prismContentConfiguration, DaggerPrinoTiaSubcomponent.Factory prinoTiaSubcomponentFactory) {
    // Read once here and captured by the messaging and screen lambdas.
    Application application = activity.getApplication();
    this.layoutArgumentsProvider = DoubleCheck.provider(() -> module.provideLayoutArguments(activity));
    // Kept local because only the view dependencies read it; DoubleCheck makes repeated gets
    // return the one binder.
    Provider<HeaderComponentBinder> headerComponentBinderProvider = DoubleCheck.provider(module::provideHeaderComponentBinder);
    this.viewDependenciesProvider = DoubleCheck.provider(() -> module.provideViewDependencies(activity,
        applicationTheme, customTheme, theme, headerComponentBinderProvider.get()));
    // The formatter wraps a StringHelper made over the application; with DoubleCheck, one helper
    // is made for the component's life.
    Provider<PersonalizationMessaging> personalizationMessagingProvider =
        DoubleCheck.provider(() -> module.provideStringFormatter(new StringHelper(application)));
    Provider<ZalraTiaConfiguration> zalraTiaConfigurationProvider = DoubleCheck.provider(module::defaultLayoutConfiguration);
    // The supplier passed to forLayout reads zalraTiaDependenciesProvider only when it is invoked.
    // No get runs before the constructor returns, so the field is set by then.
    this.sectionComposableProvider = DoubleCheck.provider(() -> new HomeFeedLayoutDependenciesModule()
        .provideSectionComposable(layoutArgumentsProvider.get(),
            prinoTiaSubcomponentFactory.forLayout(() -> zalraTiaDependenciesProvider.get()), prismContentConfiguration));
    // A new HomeModule per component feeds the personalization subcomponent that the screen
    // dependencies receive.
    Provider<AppComponent> personalizationSubcomponentProvider =
        DoubleCheck.provider(() -> new DaggerArticleEntityComponent.PersonalizationSubcomponent(new HomeModule()));
    // The first get here triggers every other provider this lambda names, and each result is
    // cached. Later gets and a second inject therefore hand out the same objects, including the
    // ShareApplicationData made here.
    this.zalraTiaDependenciesProvider = DoubleCheck.provider(() -> module.createEntityScreen(application, activity,
        serviceSubcomponent, telemetrySubcomponent, personalizationSubcomponentProvider.get(), castSubcomponent,
        new ShareApplicationData(), deepLinkFactory, personalizationMessagingProvider.get(), backStackMonitor,
        layoutArgumentsProvider.get(), zalraTiaConfigurationProvider.get(), viewDependenciesProvider.get(),
        sectionComposableProvider.get()));
  }

  /** Runs in the activity's super.onCreate: the layout that NavigationBar then draws. */
  @Override
  public void inject(PodcastEntityActivity activity) {
    // Each call passes the cached dependencies, so injecting again does not rebuild the screen.
    activity.setZalraTiaDependencies(zalraTiaDependenciesProvider.get());
  }
}

package app.home.feed2;

import androidx.appcompat.app.AppCompatActivity;

import courier.Courier;

import dagger.internal.Provider;

import app.zalratia.ViewDependencies;

import na0.d;
import na0.f;

import styles.ResourceHolder;
import styles.Theme;

import app.theme.ApplicationTheme;

/**
 * Provider for ViewDependencies, the type MainComponentFactory takes as an input.
 */
public final class ViewModelFactory implements d {

    public final HomeFeedLayoutModule module;
    public final Provider<AppCompatActivity> activityProvider;
    /**
     * Field names differ from the provided types. Theme, ApplicationTheme, ResourceHolder and
     * Courier are the inputs, in that order.
     */
    public final Provider<Theme> eventProvider;
    public final Provider<ApplicationTheme> dialogProvider;
    public final Provider<ResourceHolder> navProvider;
    public final Provider<Courier> hostProvider;

    public ViewModelFactory(HomeFeedLayoutModule module, 
            Provider<AppCompatActivity> activityProvider,
            Provider<Theme> eventProvider, 
            Provider<ApplicationTheme> dialogProvider,
            Provider<ResourceHolder> navProvider, 
            Provider<Courier> hostProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.eventProvider = eventProvider;
        this.dialogProvider = dialogProvider;
        this.navProvider = navProvider;
        this.hostProvider = hostProvider;
    }

    /**
     * Same as the constructor. It keeps the five providers without calling them.
     */
    public static ViewModelFactory create(HomeFeedLayoutModule module,
            Provider<AppCompatActivity> activityProvider,
            Provider<Theme> eventProvider,
            Provider<ApplicationTheme> dialogProvider,
            Provider<ResourceHolder> navProvider,
            Provider<Courier> hostProvider) {
        return new ViewModelFactory(module, activityProvider, eventProvider, dialogProvider, 
                navProvider, hostProvider);
    }

    /**
     * Arguments go to createViewDependencies in this order: activity, Theme, ApplicationTheme,
     * ResourceHolder, Courier.
     */
    public static ViewDependencies provideViewModel(HomeFeedLayoutModule module,
            AppCompatActivity activity, Theme theme,
            ApplicationTheme dialog, ResourceHolder nav, Courier host) {
        ViewDependencies viewModel = module.createViewDependencies(activity, theme, dialog, nav, host);
        return (ViewDependencies) f.e(viewModel);
    }

    @Override
    public ViewDependencies get() {
        HomeFeedLayoutModule module = this.module;
        AppCompatActivity activity = this.activityProvider.get();
        Theme theme = this.eventProvider.get();
        ApplicationTheme dialog = this.dialogProvider.get();
        ResourceHolder nav = this.navProvider.get();
        Courier host = this.hostProvider.get();
        return ViewModelFactory.provideViewModel(module, activity, theme, dialog, nav, host);
    }
}

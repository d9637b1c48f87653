/*
 * Supplies the ViewDependencies that the layout module's provideZalraTiaViewDependencies builds
 * from an activity, a Theme, an ApplicationTheme, BrandResources and a Courier. get() reads the
 * five providers in field order and forwards them, with the stored module, to the static
 * provideViewModel. provideViewModel returns the module's result only when it is non-null.
 * MainComponentFactory takes a ViewDependencies among its inputs, and EventFactory provides the
 * same Theme type that eventProvider supplies.
 */
package app.home.feed2;

import homefeed.HomeFeedLayoutDependenciesModule;
import androidx.appcompat.app.AppCompatActivity;

import courier.Courier;

import dagger.internal.Provider;

import app.zalratia.ViewDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import theme.BrandResources;
import layout.Theme;

import app.theme.ApplicationTheme;

public final class ViewModelFactory implements Factory {

    public final HomeFeedLayoutDependenciesModule module;
    /**
     * The activity is the first argument to the module, ahead of the four inputs listed in the
     * field javadoc below.
     */
    public final Provider<AppCompatActivity> activityProvider;
    /**
     * Field names differ from the provided types. Theme, ApplicationTheme, BrandResources and
     * Courier are the inputs, in that order.
     */
    public final Provider<Theme> eventProvider;
    public final Provider<ApplicationTheme> dialogProvider;
    public final Provider<BrandResources> navProvider;
    public final Provider<Courier> hostProvider;

    public ViewModelFactory(HomeFeedLayoutDependenciesModule module, 
            Provider<AppCompatActivity> activityProvider,
            Provider<Theme> eventProvider, 
            Provider<ApplicationTheme> dialogProvider,
            Provider<BrandResources> navProvider, 
            Provider<Courier> hostProvider) {
        // The constructor only stores references; no provider is read until get().
        this.module = module;
        this.activityProvider = activityProvider;
        this.eventProvider = eventProvider;
        this.dialogProvider = dialogProvider;
        this.navProvider = navProvider;
        this.hostProvider = hostProvider;
    }

    public static ViewModelFactory create(HomeFeedLayoutDependenciesModule module,
            Provider<AppCompatActivity> activityProvider,
            Provider<Theme> eventProvider,
            Provider<ApplicationTheme> dialogProvider,
            Provider<BrandResources> navProvider,
            Provider<Courier> hostProvider) {
        return new ViewModelFactory(module, activityProvider, eventProvider, dialogProvider, 
                navProvider, hostProvider);
    }

    /**
     * Arguments go to provideZalraTiaViewDependencies in this order: activity, Theme, ApplicationTheme,
     * BrandResources, Courier.
     */
    public static ViewDependencies provideViewModel(HomeFeedLayoutDependenciesModule module,
            AppCompatActivity activity, Theme theme,
            ApplicationTheme dialog, BrandResources nav, Courier host) {
        // The locals dialog, nav and host follow the field names, not the types. The module
        // receives them as ApplicationTheme, BrandResources and Courier.
        ViewDependencies viewModel = module.provideZalraTiaViewDependencies(activity, theme, dialog, nav, host);
        // A null from the module becomes a NullPointerException instead of a null
        // ViewDependencies.
        return (ViewDependencies) Preconditions.checkNotNullFromProvides(viewModel);
    }

    /**
     * Nothing is cached: every call reads all five providers afresh and asks the module for a new
     * ViewDependencies. If a provider throws, the providers after it are not read.
     */
    @Override
    public ViewDependencies get() {
        HomeFeedLayoutDependenciesModule module = this.module;
        AppCompatActivity activity = this.activityProvider.get();
        Theme theme = this.eventProvider.get();
        ApplicationTheme dialog = this.dialogProvider.get();
        BrandResources nav = this.navProvider.get();
        Courier host = this.hostProvider.get();
        return ViewModelFactory.provideViewModel(module, activity, theme, dialog, nav, host);
    }
}

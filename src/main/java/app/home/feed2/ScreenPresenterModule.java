/*
 * Builds PrinoTiaViewDependencies by forwarding an activity and the app component, messaging,
 * theming, layout dependencies, the lifecycle, rendering, action and scroll-state inputs to the
 * component's createComposeView. The method is static and stateless; its only own step is
 * rejecting a null result with NullPointerException. The PrinoTiaViewDependencies it returns is
 * one of the inputs ViewControllerModule passes to createPrinoTiaFactory.
 */
package app.home.feed2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.ui.common.ComposableSlot;

import prinotia.PrinoTiaViewDependencies;

import actions.ComponentActionSink;

import app.di.AppComponent2;

import app.zalratia.ZalraTiaDependencies;

import cards.lists.DefaultLazyContainerScrollStateProvider;
import cards.lists.ScaffoldRenderer;

import messaging.PersonalizationMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import snackbar.SnackbarActionFactory;

import app.theme.ApplicationTheme;
import theme.CustomTheme;

import app.theme2.ThemeConfiguration;

/**
 * Stateless holder of the provider method for PrinoTiaViewDependencies.
 */
public abstract class ScreenPresenterModule implements Factory {

    /**
     * Thirteen inputs are forwarded by position to createComposeView. Among them,
     * SnackbarActionFactory is the type ConfiguredModule provides and ZalraTiaDependencies is
     * the type MainComponentFactory provides.
     */
    public static PrinoTiaViewDependencies provideScreenPresenter(HomeFeedDependenciesModule component, 
            AppCompatActivity activity, AppComponent2 appComponent, 
            PersonalizationMessaging storageService, ApplicationTheme applicationTheme, 
            ZalraTiaDependencies layoutDependencies, Lifecycle lifecycle, 
            ScaffoldRenderer scaffoldRenderer, ComposableSlot slot, 
            ComponentActionSink sink, ThemeConfiguration themeConfig, CustomTheme theme, 
            DefaultLazyContainerScrollStateProvider provider, SnackbarActionFactory presenter) {
        // The ThemeConfiguration here is the app.theme2 type, not the app.ui.modules one that
        // ServiceFactory imports. Keep the import as it is when moving code between these files.
        PrinoTiaViewDependencies view = component.createComposeView(activity, appComponent, 
                storageService, applicationTheme, layoutDependencies, lifecycle, 
                scaffoldRenderer, slot, sink, themeConfig, theme, provider, presenter);
        return (PrinoTiaViewDependencies) Preconditions.checkNotNullFromProvides(view);
    }
}

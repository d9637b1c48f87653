/*
 * Static Dagger provision that hands an activity, DI component, messaging, theme, lifecycle,
 * renderer, slot, action sink, catalog and scroll-state provider to the module's
 * createFeedViewModel and returns the result as PrinoTiaViewDependencies.
 */
package app.feed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import prinotia.PrinoTiaViewDependencies;
import app.di.AppComponent2;
import app.theme2.ThemeConfiguration;
import app.ui.common.ComposableSlot;

import cards.lists.DefaultLazyContainerScrollStateProvider;
import cards.lists.ScaffoldRenderer;

import actions.ComponentActionSink;
import components.ComponentCatalog;

import messaging.PersonalizationMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.theme.ApplicationTheme;
import theme.CustomTheme;

@SuppressWarnings("unchecked")
public abstract class ComponentFactory implements Factory {
    
    /**
     * The arguments after feedModule reach createFeedViewModel in the same order;
     * componentContract carries a ComponentCatalog. If the module returns null,
     * checkNotNullFromProvides throws, so a null never reaches the caller.
     */
    public static PrinoTiaViewDependencies provideComponent(FeedModule feedModule, AppCompatActivity appCompatActivity, AppComponent2 appComponent, PersonalizationMessaging personalizationMessaging, ApplicationTheme applicationTheme, Lifecycle lifecycle, ScaffoldRenderer scaffoldRenderer, ComposableSlot composableSlot, ComponentActionSink componentActionSink, ThemeConfiguration themeConfiguration, CustomTheme customTheme, ComponentCatalog componentContract, DefaultLazyContainerScrollStateProvider lazyScrollStateProvider) {
        return (PrinoTiaViewDependencies) Preconditions.checkNotNullFromProvides(feedModule.createFeedViewModel(appCompatActivity, appComponent, personalizationMessaging, applicationTheme, lifecycle, scaffoldRenderer, composableSlot, componentActionSink, themeConfiguration, customTheme, componentContract, lazyScrollStateProvider));
    }
}

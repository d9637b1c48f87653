/*
 * Supplies a ConfigurationProvider2 built by the component's createListItemSpacing from a boolean
 * flag and a ListItemSpacingConfiguration. get() reads and unboxes the flag, reads the spacing
 * configuration, and calls the static provideSession. provideSession throws NullPointerException
 * if the component returns null. PresenterFactory consumes the ConfigurationProvider2 type.
 */
package app.home.feed2;

import dagger.internal.Provider;

import cards.lists.ConfigurationProvider2;

import listspacing.ListItemSpacingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory {

    public final HomeFeedDependenciesModule component;
    /**
     * The flag is provided as a boxed Boolean and unboxed in get().
     */
    public final Provider<Boolean> enabled;
    public final Provider<ListItemSpacingConfiguration> argProvider;

    public SessionFactory(HomeFeedDependenciesModule component, Provider<Boolean> enabled, 
            Provider<ListItemSpacingConfiguration> argProvider) {
        this.component = component;
        this.enabled = enabled;
        this.argProvider = argProvider;
    }

    public static SessionFactory create(HomeFeedDependenciesModule component, 
            Provider<Boolean> enabled, 
            Provider<ListItemSpacingConfiguration> argProvider) {
        return new SessionFactory(component, enabled, argProvider);
    }

    public static ConfigurationProvider2 provideSession(HomeFeedDependenciesModule component, 
            boolean enabled, ListItemSpacingConfiguration config) {
        ConfigurationProvider2 session = component.createListItemSpacing(enabled, config);
        // No cast is needed because the generic return of checkNotNullFromProvides already matches
        // ConfigurationProvider2.
        return Preconditions.checkNotNullFromProvides(session);
    }

    @Override
    public ConfigurationProvider2 get() {
        HomeFeedDependenciesModule component = this.component;
        // Unboxing happens before argProvider is read, so a null Boolean throws without the
        // spacing provider ever being called.
        boolean enabled = this.enabled.get().booleanValue();
        ListItemSpacingConfiguration config = this.argProvider.get();
        return SessionFactory.provideSession(component, enabled, config);
    }
}

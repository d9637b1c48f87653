/*
 * Builds a SnackbarActionFactory from a StringHelper and a boolean flag through the component's
 * createStringDependentStyle. If the component returns null, checkNotNullFromProvides throws
 * NullPointerException. The method is static and stores nothing between calls.
 */
package app.home.feed2;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import snackbar.SnackbarActionFactory;

/**
 * Stateless holder of the provider method for SnackbarActionFactory.
 */
public abstract class ConfiguredModule implements Factory {

    public static SnackbarActionFactory provideConfigured(HomeFeedDependenciesModule component, 
            StringHelper stringHelper, boolean viewHostEnabled) {
        SnackbarActionFactory configurator = component.createStringDependentStyle(stringHelper, 
                viewHostEnabled);
        return (SnackbarActionFactory) Preconditions.checkNotNullFromProvides(configurator);
    }
}

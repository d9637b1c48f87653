package app.home.feed2;

import helpers.StringHelper;

import na0.d;
import na0.f;

import snackbar.SnackbarActionFactory;

/**
 * Stateless holder of the provider method for SnackbarActionFactory.
 */
public abstract class ConfiguredModule implements d {

    /**
     * The flag is passed to the component unchanged, together with the string helper.
     */
    public static SnackbarActionFactory provideConfigured(HomeFeedDependenciesModule component, 
            StringHelper stringHelper, boolean viewHostEnabled) {
        SnackbarActionFactory configurator = component.createStringDependentStyle(stringHelper, 
                viewHostEnabled);
        return (SnackbarActionFactory) f.e(configurator);
    }
}

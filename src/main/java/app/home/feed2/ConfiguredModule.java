package app.home.feed2;

import helpers.StringHelper;

import na0.d;
import na0.f;

import presentation.ConfiguredPresenter;

/**
 * Stateless holder of the provider method for ConfiguredPresenter.
 */
public abstract class ConfiguredModule implements d {

    /**
     * The flag is passed to the component unchanged, together with the string helper.
     */
    public static ConfiguredPresenter provideConfigured(HomeFeedDependenciesModule component, 
            StringHelper stringHelper, boolean viewHostEnabled) {
        ConfiguredPresenter configurator = component.createStringDependentStyle(stringHelper, 
                viewHostEnabled);
        return (ConfiguredPresenter) f.e(configurator);
    }
}

package app.di2;

import featureconfig.NetworkBuilder;

public interface AppSubcomponent{

    /**
     * withModule returns the subcomponent itself, so an ExperimentsModule2 is its only input.
     */
    interface Builder {
        AppSubcomponent withModule(ExperimentsModule2 variationModule);
    }

    NetworkBuilder.FeatureConfigurationCatalog subcomponentBuilder();
}

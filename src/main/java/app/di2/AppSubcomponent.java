package app.di2;

import featureconfig.NetworkBuilder;

public interface AppSubcomponent{

    /**
     * withModule returns the subcomponent itself, so a DeviceModule is its only input.
     */
    interface Builder {
        AppSubcomponent withModule(DeviceModule variationModule);
    }

    NetworkBuilder.FeatureConfigurationCatalog subcomponentBuilder();
}

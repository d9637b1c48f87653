/*
 * Supplies list item spacing for a component, plus a static helper that applies Kotlin-style
 * default arguments before delegating.
 */
package cards.lists;

import app.cards2.ComponentData;

import listspacing.ListItemSpacingConfiguration;

public interface ConfigurationProvider2 {

    ListItemSpacingConfiguration provideConfiguration(ComponentData data);

    // Applies Kotlin default arguments: bit 0 of the mask replaces the component with null.
    static ListItemSpacingConfiguration provideConfiguration$default(ConfigurationProvider2 provider, ComponentData data, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provideConfiguration");
        }

        // With mask 1, the given data is dropped and the provider is asked with null; with mask 0,
        // data passes through unchanged.
        if ((mask & 1) != 0) {
            data = null;
        }
        return provider.provideConfiguration(data);
    }
}

package cards.lists;

import androidx.compose.runtime.Composer;

import app.cards2.ComponentData;

import listspacing.ListItemSpacingConfiguration;

public interface ConfigStateProvider {

    /**
     * This reads state during composition. changed must be the caller's change bits, passed
     * through as received, not a value built by hand.
     */
    ListItemSpacingConfiguration.Spacing provideState(ComponentData data, Composer composer, int changed);
}

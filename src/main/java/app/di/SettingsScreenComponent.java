/*
 * Extends ScreenComponent to expose the SettingsScreenFactory; its Builder takes no inputs before
 * build.
 */
package app.di;

import app.navigation.SettingsScreenFactory;

public interface SettingsScreenComponent extends ScreenComponent {
    SettingsScreenFactory settingsScreenFactory();

    interface Builder {
        SettingsScreenComponent build();
    }
}

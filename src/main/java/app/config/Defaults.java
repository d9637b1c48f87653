/*
 * Builds one shared default view configuration at class load, wrapping a layout configuration with
 * an empty size; getDefaults returns that same object on every call.
 */
package app.config;

import app.ui.LayoutSize;

public final class Defaults {
    public static final ViewLayoutConfiguration defaultConfig;
    public static final ViewConfiguration defaultSettings;
    public static final Defaults instance;

    public final ViewConfiguration getDefaults() {
        return defaultSettings;
    }

    public Defaults() {

    }

    static {
        instance = new Defaults();
        defaultConfig = new ViewLayoutConfiguration(LayoutSize.EmptySize.INSTANCE);
        defaultSettings = new ViewConfiguration(defaultConfig);
    }
}

package app.di

/**
 * A screen's component, which SettingsScreenComponent extends with the settings screen's factory.
 * It declares no member of its own yet.
 */
interface ScreenComponent

package app.scope

/** What a screen's component is given by the app around it (its scope), e.g. settings.SettingsDependencies. */
interface ScreenScope

package appearance

/** Tells the screens which look the app takes: the unified theme or the app's own (local) one. */
interface AppearanceProvider {
    val unifiedThemeEnabled: Boolean
}

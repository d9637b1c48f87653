package providers

/**
 * The extended player screen's theme provider, which app.di.factory2.ProviderHolder makes anew for
 * each screen (ThemeFactory). No caller reads a member of it yet.
 */
open class ThemeProvider

package app.settings

// The settings bindings of the activity that app.di.ProviderHolder makes anew for each activity
// (ThemeFactory, SettingsFactory, FilterFactory, ColorFactory, RouteFactory hand them on). No
// caller reads a member of them yet.

class Theme

class Settings

class Filter

class Color

class Route

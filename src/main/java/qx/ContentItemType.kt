package qx

/** What a settings row is, and so which row view shows it and what a tap on it does. */
enum class ContentItemType {
    Page,
    WebLink,
    Deeplink,
    Toggle,
    Options,
    TextOnly,
    Authentication,
    Banner,
    SoftwareLicense,
    Actionable,
    Support,
    Navigation,
    Share,
    DeviceTextSettings,
    Dialog,
}

package content

/** What a content service answers, e.g. a settings section (qx.SettingsSection). */
interface ContentResponse

package toggles

/**
 * The settings that the core module provides; the mute service is read from them.
 */
interface Settings

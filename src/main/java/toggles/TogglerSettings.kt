package toggles

import app.audio.MuteService

/**
 * The core module's settings, handed on as the players' mute service.
 */
class TogglerSettings : Settings, MuteService

package app.extendedplayer

import app.config3.AutoPlaySettings
import app.mediaplayer.MediaPlayerCommandRelay

/**
 * The extended player screen's graph as its presenter sees it
 * (app.di.factory2.ExtendedPlayerPresenterModule): the player it controls and the viewer's player
 * settings. Built by [DaggerExtendedPlayerComponent].
 */
interface ExtendedPlayerSubcomponent {

    fun playerController(): MediaPlayerCommandRelay

    fun playerSettings(): AutoPlaySettings
}

package gw

/**
 * What a web card's page tells its host besides messages: [Event] each time the user lifts a
 * finger from the page.
 */
sealed class AudioFocusMode {
    object Event : AudioFocusMode()
}

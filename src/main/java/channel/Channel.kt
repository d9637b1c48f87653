package channel

/**
 * The channel of the extended player's screen (app.player2.PlaybackSession2.getChannel, which the
 * screen component app.di.factory2.ScreenComponent exposes; app.di.AppModule.getChannel makes one
 * per screen). No caller reads a member of it yet.
 */
class Channel

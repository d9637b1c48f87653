/*
 * Dagger factory for the PlaylistNavigator that AppModule builds with no inputs.
 */
package app.di;

import app.player.state.PlaylistNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistNavigatorFactory implements Factory {
    public final AppModule module;

    public PlaylistNavigatorFactory(AppModule module) {
        this.module = module;
    }

    public static PlaylistNavigatorFactory create(AppModule module) {
        return new PlaylistNavigatorFactory(module);
    }

    /**
     * Throws instead of returning null if the module gives no navigator; get repeats the call on
     * every request.
     */
    public static PlaylistNavigator providePlaylistNavigator(AppModule module) {
        return (PlaylistNavigator) Preconditions.checkNotNullFromProvides(module.providePlaylistNavigator());
    }

    @Override
    public PlaylistNavigator get() {
        return providePlaylistNavigator(this.module);
    }
}

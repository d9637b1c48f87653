/*
 * Supplies the module's RelayMediaSourceHolder through get(). A second static overload turns such
 * a relay holder into a MediaSourceHolder via the module.
 */
package app.di;

import app.playback4.MediaSourceHolder;
import app.playback4.RelayMediaSourceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaSourceHolderFactory implements Factory<RelayMediaSourceHolder> {

    public final AppModule module;

    public MediaSourceHolderFactory(AppModule module) {
        this.module = module;
    }

    public static MediaSourceHolderFactory create(AppModule module) {
        return new MediaSourceHolderFactory(module);
    }

    public static RelayMediaSourceHolder provideMediaSourceHolder(AppModule module) {
        // Uses plain checkNotNull, whereas the overload below uses checkNotNullFromProvides; both
        // throw on a null result.
        return Preconditions.checkNotNull(module.getRelayMediaSourceHolder());
    }

    /**
     * The RelayMediaSourceHolder is passed to AppModule, which must return non-null.
     */
    public static MediaSourceHolder provideMediaSourceHolder(AppModule module,
            RelayMediaSourceHolder relayMediaSourceHolder) {
        return Preconditions.checkNotNullFromProvides(module.provideMediaSourceHolder(relayMediaSourceHolder));
    }

    @Override
    public RelayMediaSourceHolder get() {
        // Resolves to the one-argument overload, so get() yields the relay holder itself.
        return provideMediaSourceHolder(module);
    }
}

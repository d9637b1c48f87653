package app.di;

import app.playback4.RelayMediaSourceHolder;

import inject.Factory;
import inject.Preconditions;

/**
 * Has no provider inputs; the module alone supplies the holder.
 */
public final class MediaSourceHolderFactory implements Factory<RelayMediaSourceHolder> {

    public final AppModule module;

    public MediaSourceHolderFactory(AppModule module) {
        this.module = module;
    }

    public static MediaSourceHolderFactory create(AppModule module) {
        return new MediaSourceHolderFactory(module);
    }

    public static RelayMediaSourceHolder provideMediaSourceHolder(AppModule module) {
        return Preconditions.checkNotNull(module.getRelayMediaSourceHolder());
    }

    /**
     * Each call asks the module again; whether one holder is shared is up to the module.
     */
    @Override
    public RelayMediaSourceHolder get() {
        return provideMediaSourceHolder(module);
    }
}

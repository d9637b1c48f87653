/*
 * Supplies a qq.PipSkinProvider that CoreModule.playbackPipSkinProvider builds from the TextStyles
 * that requestProvider yields. This is not the skin.PipSkinProvider that AccountFactory,
 * DeviceFactory and SettingsFactory supply, so the two are distinct types.
 */
package app.di.factory;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qq.PipSkinProvider;
import qq.TextStyles;

public final class PlaybackFactory implements Factory<PipSkinProvider> {
    public final CoreModule module;
    /**
     * Yields the single TextStyles argument; StreamFactory draws two values of this same type.
     */
    public final Provider<TextStyles> requestProvider;

    public PlaybackFactory(
            final CoreModule module,
            final Provider<TextStyles> requestProvider
    ) {
        this.module = module;
        this.requestProvider = requestProvider;
    }
    
    @Override
    public PipSkinProvider get() {
        return providePlayback(module, requestProvider.get());
    }
    
    public static PlaybackFactory create(final CoreModule module,
    final Provider<TextStyles> requestProvider) {
        return new PlaybackFactory(module, requestProvider);
    }
    
    public static PipSkinProvider providePlayback(final CoreModule instance,
    final TextStyles textStyles) {
        // Throws NullPointerException via checkNotNullFromProvides if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.playbackPipSkinProvider(textStyles));
    }
}

/*
 * Builds an AudioFocusManager2 by handing the AudioManager from managerProvider to
 * DmpPlayerModule.createAudioFocusManager. get() resolves the provider on every call and passes
 * the value to the static provideAudioController. There, checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import android.media.AudioManager;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import audiofocus.AudioFocusManager2;

public final class AudioControllerFactory implements Factory<AudioFocusManager2> {
    public final DmpPlayerModule module;
    /**
     * Yields the AudioManager type that AudioManagerFactory in this package produces.
     */
    public final Provider<AudioManager> managerProvider;

    public AudioControllerFactory(
            final DmpPlayerModule module,
            final Provider<AudioManager> managerProvider
    ) {
        this.module = module;
        this.managerProvider = managerProvider;
    }
    
    @Override
    public AudioFocusManager2 get() {
        return provideAudioController(module, managerProvider.get());
    }
    
    public static AudioControllerFactory create(final DmpPlayerModule module,
    final Provider<AudioManager> managerProvider) {
        return new AudioControllerFactory(module, managerProvider);
    }
    
    public static AudioFocusManager2 provideAudioController(
    final DmpPlayerModule instance, final AudioManager audioManager) {
        return Preconditions.checkNotNullFromProvides(instance.createAudioFocusManager(audioManager));
    }
}

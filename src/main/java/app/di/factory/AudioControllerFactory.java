package app.di.factory;

import android.media.AudioManager;

import dagger.internal.Provider;

import na0.d;
import na0.f;

import audiofocus.AudioFocusManager2;

/**
 * Builds the AudioFocusManager2 with the module's createAudioFocusManager. The AudioManager comes
 * from managerProvider, which is resolved on every get(), so no manager is stored here.
 */
public final class AudioControllerFactory implements d<AudioFocusManager2> {
    public final DmpPlayerModule module;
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
        return f.e(instance.createAudioFocusManager(audioManager));
    }
}

/*
 * Obtains an AudioManager through DmpPlayerModule.provideAudioManager, given the Application from
 * applicationProvider. Its output type is the input AudioControllerFactory needs to build an
 * AudioFocusManager2.
 */
package app.di.factory;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioManagerFactory implements Factory<AudioManager> {
    public final DmpPlayerModule module;
    public final Provider<Application> applicationProvider;

    public AudioManagerFactory(final DmpPlayerModule module,
            final Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }
    
    /**
     * Resolves the Application on each call, and this class holds no AudioManager between calls.
     */
    @Override
    public AudioManager get() {
        return provideAudioManager(module, applicationProvider.get());
    }
    
    public static AudioManagerFactory create(final DmpPlayerModule module,
    final Provider<Application> applicationProvider) {
        return new AudioManagerFactory(module, applicationProvider);
    }
    
    /**
     * A null from the module method makes checkNotNullFromProvides throw NullPointerException
     * instead of returning.
     */
    public static AudioManager provideAudioManager(final DmpPlayerModule instance,
    final Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideAudioManager(application));
    }
}

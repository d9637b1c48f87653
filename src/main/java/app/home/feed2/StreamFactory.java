/*
 * Supplies the Observable that the layout module's provideZalraTiaIntents derives from a
 * Relay<Object>. get() reads the relay from its provider on each call and passes it, with the
 * stored module, to provideStream. provideStream returns the stream once checkNotNullFromProvides
 * confirms it is non-null.
 */
package app.home.feed2;

import homefeed.HomeFeedLayoutDependenciesModule;
import dagger.internal.Provider;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for a raw Observable derived from an Entry through HomeFeedLayoutDependenciesModule.
 */
public final class StreamFactory implements Factory {

    public final HomeFeedLayoutDependenciesModule module;
    /**
     * The relay is typed Relay<Object>, so the value handed to the module is a relay of plain
     * objects rather than of one specific type.
     */
    public final Provider<Relay<Object>> sourceProvider;

    public StreamFactory(HomeFeedLayoutDependenciesModule module, Provider<Relay<Object>> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static StreamFactory create(HomeFeedLayoutDependenciesModule module, 
            Provider<Relay<Object>> sourceProvider) {
        return new StreamFactory(module, sourceProvider);
    }

    /**
     * The stream comes from provideZalraTiaIntents on the given Entry and then goes through checkNotNullFromProvides.
     */
    public static Observable provideStream(HomeFeedLayoutDependenciesModule module, Relay<Object> source) {
        // The raw Observable needs no cast. Each call asks the module again, so whether one stream
        // is shared depends on the module and on sourceProvider.
        Observable stream = module.provideZalraTiaIntents(source);
        return Preconditions.checkNotNullFromProvides(stream);
    }

    @Override
    public Observable get() {
        HomeFeedLayoutDependenciesModule module = this.module;
        Relay<Object> source = this.sourceProvider.get();
        return StreamFactory.provideStream(module, source);
    }
}

package app.home.feed2;

import dagger.internal.Provider;

import entries.Entry;

import io.reactivex.Observable;

import na0.d;
import na0.f;

/**
 * Provider for a raw Observable derived from an Entry through HomeFeedLayoutModule.
 */
public final class StreamFactory implements d {

    public final HomeFeedLayoutModule module;
    public final Provider<Entry> sourceProvider;

    public StreamFactory(HomeFeedLayoutModule module, Provider<Entry> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Same as the constructor. The Entry provider is not called here.
     */
    public static StreamFactory create(HomeFeedLayoutModule module, 
            Provider<Entry> sourceProvider) {
        return new StreamFactory(module, sourceProvider);
    }

    /**
     * The stream comes from filterLayoutIntents on the given Entry and then goes through f.e.
     */
    public static Observable provideStream(HomeFeedLayoutModule module, Entry source) {
        Observable stream = module.filterLayoutIntents(source);
        Observable instance = (Observable) f.e(stream);
        return instance;
    }

    @Override
    public Observable get() {
        HomeFeedLayoutModule module = this.module;
        Entry source = this.sourceProvider.get();
        return StreamFactory.provideStream(module, source);
    }
}

package app.di.factory;

import dagger.internal.Provider;

import na0.d;
import na0.f;

import co.Logger;

import yn.EventSink;

/**
 * Supplies the EventSink that createDataSourceManager builds from the Logger given by
 * sourceProvider.
 */
public final class EventSinkFactory implements d<EventSink> {
    public final DmpPlayerModule module;
    public final Provider<Logger> sourceProvider;

    public EventSinkFactory(final DmpPlayerModule module,
            final Provider<Logger> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }
    
    @Override
    public EventSink get() {
        return provideEventSink(module, sourceProvider.get());
    }
    
    public static EventSinkFactory create(final DmpPlayerModule module,
    final Provider<Logger> sourceProvider) {
        return new EventSinkFactory(module, sourceProvider);
    }
    
    /**
     * The parameter named cfa is that Logger, passed straight to the module.
     */
    public static EventSink provideEventSink(final DmpPlayerModule instance, final Logger cfa) {
        return f.e(instance.createDataSourceManager(cfa));
    }
}

package app.di.factory;

import co.Logger;
import co.MediaService;

import dagger.internal.Provider;

import na0.d;
import na0.f;

/**
 * Supplies the Logger that createCfaDataSource builds from a MediaService. EventSinkFactory takes
 * a Logger provider as its only input besides the module.
 */
public final class LoggerFactory implements d<Logger> {
    public final DmpPlayerModule module;
    public final Provider<MediaService> loggerSourceProvider;

    public LoggerFactory(
            final DmpPlayerModule module,
            final Provider<MediaService> loggerSourceProvider
    ) {
        this.module = module;
        this.loggerSourceProvider = loggerSourceProvider;
    }
    
    @Override
    public Logger get() {
        return provideLogger(module, loggerSourceProvider.get());
    }
    
    public static LoggerFactory create(final DmpPlayerModule module,
    final Provider<MediaService> loggerSourceProvider) {
        return new LoggerFactory(module, loggerSourceProvider);
    }
    
    public static Logger provideLogger(final DmpPlayerModule instance,
    final MediaService service) {
        return f.e(instance.createCfaDataSource(service));
    }
}

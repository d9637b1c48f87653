/*
 * Wraps DmpPlayerModule.createCfaDataSource as a Dagger Factory. get() resolves the CfaService
 * from loggerSourceProvider and forwards it with the module to the static provideLogger.
 */
package app.di.factory;

import cfa.CfaMediaItemDataSource;
import cfa.CfaService;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CfaMediaItemDataSource that createCfaDataSource builds from a CfaService. EventSinkFactory takes
 * a CfaMediaItemDataSource provider as its only input besides the module.
 */
public final class LoggerFactory implements Factory<CfaMediaItemDataSource> {
    public final DmpPlayerModule module;
    /**
     * Yields the CfaService consumed by createCfaDataSource; it is resolved on each get() call,
     * and the factory keeps no copy of it.
     */
    public final Provider<CfaService> loggerSourceProvider;

    public LoggerFactory(
            final DmpPlayerModule module,
            final Provider<CfaService> loggerSourceProvider
    ) {
        this.module = module;
        this.loggerSourceProvider = loggerSourceProvider;
    }
    
    @Override
    public CfaMediaItemDataSource get() {
        return provideLogger(module, loggerSourceProvider.get());
    }
    
    public static LoggerFactory create(final DmpPlayerModule module,
    final Provider<CfaService> loggerSourceProvider) {
        return new LoggerFactory(module, loggerSourceProvider);
    }
    
    public static CfaMediaItemDataSource provideLogger(final DmpPlayerModule instance,
    final CfaService service) {
        // A null from createCfaDataSource makes checkNotNullFromProvides throw
        // NullPointerException rather than return it.
        return Preconditions.checkNotNullFromProvides(instance.createCfaDataSource(service));
    }
}

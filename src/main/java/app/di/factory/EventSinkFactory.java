package app.di.factory;

import dagger.internal.Provider;

import na0.d;
import na0.f;

import cfa.CfaMediaItemDataSource;

import datasource.DataSourceManager;

/**
 * Supplies the DataSourceManager that createDataSourceManager builds from the CfaMediaItemDataSource given by
 * sourceProvider.
 */
public final class EventSinkFactory implements d<DataSourceManager> {
    public final DmpPlayerModule module;
    public final Provider<CfaMediaItemDataSource> sourceProvider;

    public EventSinkFactory(final DmpPlayerModule module,
            final Provider<CfaMediaItemDataSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }
    
    @Override
    public DataSourceManager get() {
        return provideEventSink(module, sourceProvider.get());
    }
    
    public static EventSinkFactory create(final DmpPlayerModule module,
    final Provider<CfaMediaItemDataSource> sourceProvider) {
        return new EventSinkFactory(module, sourceProvider);
    }
    
    /**
     * The parameter named cfa is that CfaMediaItemDataSource, passed straight to the module.
     */
    public static DataSourceManager provideEventSink(final DmpPlayerModule instance, final CfaMediaItemDataSource cfa) {
        return f.e(instance.createDataSourceManager(cfa));
    }
}

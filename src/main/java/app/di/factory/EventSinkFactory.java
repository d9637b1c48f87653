/*
 * Turns a CfaMediaItemDataSource into a DataSourceManager, and LoggerFactory in this package
 * produces exactly the type that sourceProvider yields.
 */
package app.di.factory;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import cfa.CfaMediaItemDataSource;

import datasource.DataSourceManager;

/**
 * Supplies the DataSourceManager that createDataSourceManager builds from the CfaMediaItemDataSource given by
 * sourceProvider.
 */
public final class EventSinkFactory implements Factory<DataSourceManager> {
    public final DmpPlayerModule module;
    public final Provider<CfaMediaItemDataSource> sourceProvider;

    public EventSinkFactory(final DmpPlayerModule module,
            final Provider<CfaMediaItemDataSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }
    
    /**
     * Each call pulls a value from sourceProvider and asks the module for a DataSourceManager; no
     * result is stored on the factory.
     */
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
        // checkNotNullFromProvides throws NullPointerException if createDataSourceManager returns
        // null, so this method never hands back null.
        return Preconditions.checkNotNullFromProvides(instance.createDataSourceManager(cfa));
    }
}

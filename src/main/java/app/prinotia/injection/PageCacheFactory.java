/*
 * Supplies an InternalDestination.InternalDestinationBuilder from
 * PageCacheModule.providePageCache, which takes no inputs, so the factory holds only the module.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import internalnav.InternalDestination;

public final class PageCacheFactory implements Factory {
    public final PageCacheModule module;

    public PageCacheFactory(PageCacheModule pageCacheModule) {
        this.module = pageCacheModule;
    }

    public static PageCacheFactory create(PageCacheModule pageCacheModule) {
        return new PageCacheFactory(pageCacheModule);
    }

    public static InternalDestination.InternalDestinationBuilder providePageCache(PageCacheModule pageCacheModule) {
        return (InternalDestination.InternalDestinationBuilder) Preconditions.checkNotNullFromProvides(pageCacheModule.providePageCache());
    }

    /**
     * Each get() yields a separate builder, because the module creates one per call and nothing is
     * cached here.
     */
    @Override
    public InternalDestination.InternalDestinationBuilder get() {
        return providePageCache(this.module);
    }
}

package app.prinotia.injection;

import internalnav.InternalDestination;

public final class PageCacheModule {
    /**
     * Returns a new DefaultBuilder on every call, so no two callers share one.
     */
    public final InternalDestination.InternalDestinationBuilder providePageCache() {
        return new InternalDestination.DefaultBuilder();
    }
}

package app.prinotia.injection;

import navigation.InternalDestinations;

public final class PageCacheModule {
    /**
     * Returns a new DefaultInternalDestinationBuilder on every call, so no two callers share one.
     */
    public final InternalDestinations.InternalDestinationBuilder providePageCache() {
        return new InternalDestinations.DefaultInternalDestinationBuilder();
    }
}

/*
 * Supplies a DefaultFeatureContext.Builder from ScrollablePrinoTiaModule.newBuilder, with no other
 * inputs, so only the module is stored.
 */
package app.prinotia.injection;

import app.content.DefaultFeatureContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteTableFactory implements Factory {
    public final ScrollablePrinoTiaModule module;

    public RouteTableFactory(ScrollablePrinoTiaModule scrollablePrinoTiaModule) {
        this.module = scrollablePrinoTiaModule;
    }

    public static RouteTableFactory create(ScrollablePrinoTiaModule scrollablePrinoTiaModule) {
        return new RouteTableFactory(scrollablePrinoTiaModule);
    }

    /**
     * A null from newBuilder is turned into a NullPointerException; otherwise the builder is cast
     * and returned.
     */
    public static DefaultFeatureContext.Builder provideRouteTable(ScrollablePrinoTiaModule scrollablePrinoTiaModule) {
        return (DefaultFeatureContext.Builder) Preconditions.checkNotNullFromProvides(scrollablePrinoTiaModule.newBuilder());
    }

    /**
     * Nothing is cached, so each get() asks the module again.
     */
    @Override
    public DefaultFeatureContext.Builder get() {
        return provideRouteTable(this.module);
    }
}

/*
 * Static helper that returns the Route from a ProviderHolder and throws NullPointerException on
 * null.
 */
package app.di;

import domain.Route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RouteProviderBase implements Factory {

    public static Route getRoute(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideRoute());
    }
}

package app.di;

import domain.Route;

import inject.Factory;
import inject.Preconditions;

public abstract class RouteProviderBase implements Factory {

    /**
     * A null route from the holder is caught by checkNotNull.
     */
    public static Route getRoute(ProviderHolder holder) {
        return Preconditions.checkNotNull(holder.provideRoute());
    }
}

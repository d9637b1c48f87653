/*
 * Static helper that passes a Set to the given MoshiFactories' withCommonFactories and rejects a
 * null result with checkNotNull.
 */
package app.di;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetProviderBase implements Factory {

    public static Set provideSet(MoshiFactories adapterFactories, Set factories) {
        return Preconditions.checkNotNull(adapterFactories.withCommonFactories(factories));
    }
}

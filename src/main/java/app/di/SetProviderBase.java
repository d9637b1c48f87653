package app.di;

import java.util.Set;

import inject.Factory;
import inject.Preconditions;

public abstract class SetProviderBase implements Factory {

    /**
     * A null set from withCommonFactories is caught by checkNotNull.
     */
    public static Set provideSet(MoshiFactories adapterFactories, Set factories) {
        return Preconditions.checkNotNull(adapterFactories.withCommonFactories(factories));
    }
}

/*
 * Supplies a PrinoTiaDataSource by passing four provider values, a PrinoTiaApi, a
 * FilterQueryParameterTransformer, an AssociatedEntityStoreRegistry and a PrinoTiaRepository, to
 * PrinoTiaNetworkModule.createPrinoTiaDataSource. get() reads the providers, casts their values
 * and delegates to the static provideFeed, which calls the module and throws a
 * NullPointerException when it returns null. Nothing is cached, so each get() repeats all four
 * provider calls and the module call.
 */
package app.prinotia.injection;

import com.evtetec.api.unison.component.PrinoTiaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.prinotia.PrinoTiaDataSource;
import entities.AssociatedEntityStoreRegistry;
import filterquery.FilterQueryParameterTransformer;
import app.feed.PrinoTiaRepository;

public final class FeedFactory implements Factory {
    public final Provider apiProvider;
    public final Provider associatedEntityStoreRegistryProvider;
    public final Provider prinoTiaRepositoryProvider;
    public final Provider filterQueryParameterTransformerProvider;
    public final PrinoTiaNetworkModule module;

    /**
     * The order differs from the field declarations: provider2 is the transformer, provider3 the
     * registry and provider4 the repository.
     */
    public FeedFactory(PrinoTiaNetworkModule prinoTiaNetworkModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = prinoTiaNetworkModule;
        this.apiProvider = provider;
        this.filterQueryParameterTransformerProvider = provider2;
        this.associatedEntityStoreRegistryProvider = provider3;
        this.prinoTiaRepositoryProvider = provider4;
    }

    public static FeedFactory create(PrinoTiaNetworkModule prinoTiaNetworkModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FeedFactory(prinoTiaNetworkModule, provider, provider2, provider3, provider4);
    }

    public static PrinoTiaDataSource provideFeed(PrinoTiaNetworkModule prinoTiaNetworkModule, PrinoTiaApi prinoTiaApi, FilterQueryParameterTransformer filterQueryParameterTransformer, AssociatedEntityStoreRegistry associatedEntityStoreRegistry, PrinoTiaRepository prinoTiaRepository) {
        return (PrinoTiaDataSource) Preconditions.checkNotNullFromProvides(prinoTiaNetworkModule.createPrinoTiaDataSource(prinoTiaApi, filterQueryParameterTransformer, associatedEntityStoreRegistry, prinoTiaRepository));
    }

    /**
     * The api is asked first and the repository last; a failure in one provider means those after
     * it are skipped.
     */
    @Override
    public PrinoTiaDataSource get() {
        return provideFeed(this.module, (PrinoTiaApi) this.apiProvider.get(), (FilterQueryParameterTransformer) this.filterQueryParameterTransformerProvider.get(), (AssociatedEntityStoreRegistry) this.associatedEntityStoreRegistryProvider.get(), (PrinoTiaRepository) this.prinoTiaRepositoryProvider.get());
    }
}

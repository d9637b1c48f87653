/*
 * Produces a ListSectionRenderer from a default ListSectionRenderer plus a raw Optional by calling
 * the module's provideInnerListFactory. get resolves the default renderer first and the Optional
 * second, then delegates to the static provideOptionalInteractor. Results are not kept between
 * calls, and a null from the module raises NullPointerException through checkNotNullFromProvides.
 */
package app.injection;

import injection.ComponentComposeModule;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cards.lists.ListSectionRenderer;

public final class ProvideOptionalInteractorFactory implements Factory {
    public final ComponentComposeModule module;

    /**
     * Source of the ListSectionRenderer passed as defaultInteractor; it is resolved on each get.
     */
    public final Provider<ListSectionRenderer> defaultInteractorProvider;

    /**
     * A raw Optional forwarded untouched as extensionInteractorOptional; this class never inspects
     * it.
     */
    public final Provider<Optional> extensionInteractorOptionalProvider;

    public ProvideOptionalInteractorFactory(
            ComponentComposeModule module,
            Provider<ListSectionRenderer> defaultInteractorProvider,
            Provider<Optional> extensionInteractorOptionalProvider) {
        this.module = module;
        this.defaultInteractorProvider = defaultInteractorProvider;
        this.extensionInteractorOptionalProvider = extensionInteractorOptionalProvider;
    }

    @Override
    public ListSectionRenderer get() {
        return provideOptionalInteractor(
                module, defaultInteractorProvider.get(), extensionInteractorOptionalProvider.get());
    }

    public static ProvideOptionalInteractorFactory create(
            ComponentComposeModule module,
            Provider<ListSectionRenderer> defaultInteractorProvider,
            Provider<Optional> extensionInteractorOptionalProvider) {
        return new ProvideOptionalInteractorFactory(
                module, defaultInteractorProvider, extensionInteractorOptionalProvider);
    }

    /**
     * Usable without an instance. The argument order follows provideInnerListFactory: the default
     * renderer first, then the Optional.
     */
    public static ListSectionRenderer provideOptionalInteractor(
            ComponentComposeModule instance,
            ListSectionRenderer defaultInteractor,
            Optional extensionInteractorOptional) {
        return Preconditions.checkNotNullFromProvides(instance.provideInnerListFactory(defaultInteractor, extensionInteractorOptional));
    }
}

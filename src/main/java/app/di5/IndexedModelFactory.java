/*
 * Supplies the HomeSideEffectCreator that HomeViewModelModule.createTabState builds for an int
 * index. get() reads the index from providerSource and calls the static provideIndexedModel, so
 * each call asks the module again.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import home2.HomeSideEffectCreator;

public final class IndexedModelFactory implements Factory {
    public final HomeViewModelModule module;
    public final Provider providerSource;

    public IndexedModelFactory(HomeViewModelModule module, Provider providerSource) {
        this.module = module;
        this.providerSource = providerSource;
    }

    public static IndexedModelFactory create(HomeViewModelModule module, Provider providerSource) {
        return new IndexedModelFactory(module, providerSource);
    }

    /**
     * Creates a HomeSideEffectCreator from module.createTabState for the given index, then passes
     * it through checkNotNullFromProvides.
     */
    public static HomeSideEffectCreator provideIndexedModel(HomeViewModelModule module, int index) {
        final HomeSideEffectCreator indexedModel = module.createTabState(index);
        return (HomeSideEffectCreator) Preconditions.checkNotNullFromProvides(indexedModel);
    }

    public HomeSideEffectCreator get() {
        // The Integer is auto-unboxed to int, so a null from providerSource throws
        // NullPointerException here, before the module is called. ScreenIdFactory is one factory
        // that yields such an Integer.
        return IndexedModelFactory.provideIndexedModel(this.module, (Integer) this.providerSource.get());
    }
}

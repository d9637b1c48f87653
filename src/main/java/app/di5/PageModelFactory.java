/*
 * Supplies the HomeStateReducer that HomeViewModelModule.createSideEffectStore builds from a
 * PageKey and an int index. get() resolves pageIdProvider and then indexProvider, and passes both
 * to the static providePageModel.
 */
package app.di5;

import pages.Pages.PageKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import home2.HomeStateReducer;

public final class PageModelFactory implements Factory {
    public final HomeViewModelModule module;
    public final Provider pageIdProvider;
    /**
     * Must yield a non-null Integer, because get() unboxes it to int.
     */
    public final Provider indexProvider;

    public PageModelFactory(
        HomeViewModelModule module,
        Provider pageIdProvider,
        Provider indexProvider
    ) {
        this.module = module;
        this.pageIdProvider = pageIdProvider;
        this.indexProvider = indexProvider;
    }

    public static PageModelFactory create(
        HomeViewModelModule module,
        Provider pageIdProvider,
        Provider indexProvider
    ) {
        return new PageModelFactory(module, pageIdProvider, indexProvider);
    }

    /**
     * Returns module.createSideEffectStore(id, index), a HomeStateReducer, passed through checkNotNullFromProvides.
     */
    public static HomeStateReducer providePageModel(
        HomeViewModelModule module,
        PageKey id,
        int index
    ) {
        final HomeStateReducer pageModel = module.createSideEffectStore(id, index);
        return (HomeStateReducer) Preconditions.checkNotNullFromProvides(pageModel);
    }

    public HomeStateReducer get() {
        // Unboxing a null from indexProvider throws NullPointerException. A wrong type from either
        // provider throws ClassCastException before the module is called.
        return PageModelFactory.providePageModel(this.module, (PageKey) this.pageIdProvider.get(), (Integer) this.indexProvider.get());
    }
}

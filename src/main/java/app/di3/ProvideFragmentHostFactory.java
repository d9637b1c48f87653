/*
 * Supplies a HomePagerAdapter by resolving a FragmentManager from its provider and handing it to
 * HomeModule.createPagerAdapter. The adapter type it returns is the one ProvideSheetFactory takes
 * as an input.
 */
package app.di3;

import androidx.fragment.app.FragmentManager;

import app.home.HomePagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideFragmentHostFactory implements Factory<HomePagerAdapter> {
    public final HomeModule module;

    public final Provider<FragmentManager> fragmentManagerProvider;

    public ProvideFragmentHostFactory(HomeModule module,
          Provider<FragmentManager> fragmentManagerProvider) {
        this.module = module;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    @Override
    public HomePagerAdapter get() {
        // The FragmentManager is fetched on every get(), so each call hands the module whatever
        // the provider currently returns.
        return provideFragmentHost(module, fragmentManagerProvider.get());
    }

    public static ProvideFragmentHostFactory create(HomeModule module,
          Provider<FragmentManager> fragmentManagerProvider) {
        return new ProvideFragmentHostFactory(module, fragmentManagerProvider);
    }

    public static HomePagerAdapter provideFragmentHost(HomeModule instance,
          FragmentManager fragmentManager) {
        // A null adapter from the module shows up as a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.createPagerAdapter(fragmentManager));
    }
}

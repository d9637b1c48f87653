/*
 * Produces a SectionComposable by reading one value from each of three providers and handing them,
 * together with the stored layout module, to provideSectionComposable. The constructor and create
 * only store references, so nothing is resolved until get() runs. Each get() reads all three
 * providers again and builds a new result, because this class caches nothing. MainComponentFactory
 * takes a SectionComposable among its inputs.
 */
package app.home.feed2;

import homefeed.HomeFeedLayoutDependenciesModule;
import prism.PrismContentConfiguration;

import dagger.internal.Provider;

import app.zalratia.LayoutArguments;

import entity.layout.view.SectionComposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerFactory implements Factory {

    public final HomeFeedLayoutDependenciesModule module;
    /**
     * Supplies LayoutArguments; it is the first value read in get() and the first argument the
     * module receives.
     */
    public final Provider<LayoutArguments> firstProvider;
    public final Provider<DependencyHolder.Builder> builderProvider;
    /**
     * Despite the name, this provider supplies a PrismContentConfiguration, the last argument
     * passed to provideSectionComposable.
     */
    public final Provider<PrismContentConfiguration> loggerProvider;

    public ListenerFactory(HomeFeedLayoutDependenciesModule module,
            Provider<LayoutArguments> firstProvider,
            Provider<DependencyHolder.Builder> builderProvider,
            Provider<PrismContentConfiguration> loggerProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.builderProvider = builderProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ListenerFactory create(HomeFeedLayoutDependenciesModule module,
            Provider<LayoutArguments> firstProvider,
            Provider<DependencyHolder.Builder> builderProvider,
            Provider<PrismContentConfiguration> loggerProvider) {
        return new ListenerFactory(module, firstProvider, builderProvider, loggerProvider);
    }

    /**
     * The arguments go to provideSectionComposable in this order: LayoutArguments,
     * DependencyHolder.Builder, PrismContentConfiguration.
     */
    public static SectionComposable provideListener(HomeFeedLayoutDependenciesModule module, LayoutArguments first,
            DependencyHolder.Builder builder, PrismContentConfiguration logger) {
        SectionComposable listener = module.provideSectionComposable(first, builder, logger);
        // A null from the module throws NullPointerException here, so the caller never receives a
        // null SectionComposable.
        return (SectionComposable) Preconditions.checkNotNullFromProvides(listener);
    }

    /**
     * Providers are read in field order before the module is called. If an earlier provider
     * throws, the later ones are not read and the module is never reached.
     */
    @Override
    public SectionComposable get() {
        HomeFeedLayoutDependenciesModule module = this.module;
        LayoutArguments first = this.firstProvider.get();
        DependencyHolder.Builder builder = this.builderProvider.get();
        PrismContentConfiguration logger = this.loggerProvider.get();
        return ListenerFactory.provideListener(module, first, builder, logger);
    }
}

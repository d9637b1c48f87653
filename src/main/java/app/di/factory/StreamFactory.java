/*
 * Builds a qq.StreamSource through CoreModule.createStreamSource from two TextStyles values and a
 * raw Set. get() resolves primaryProvider, then secondaryProvider, then keysProvider, and passes
 * the values in that order to the static provideStream. A null result there throws
 * NullPointerException.
 */
package app.di.factory;

import dagger.internal.Provider;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qq.StreamSource;
import qq.TextStyles;

public final class StreamFactory implements Factory<StreamSource> {
    public final CoreModule module;
    public final Provider<TextStyles> primaryProvider;
    /**
     * Has the same TextStyles type as primaryProvider, so the compiler cannot tell the two apart,
     * and position alone decides which value becomes the secondary argument.
     */
    public final Provider<TextStyles> secondaryProvider;
    /**
     * Raw Set passed through as sk; no element type is checked here.
     */
    public final Provider<Set> keysProvider;

    public StreamFactory(
            final CoreModule module,
            final Provider<TextStyles> primaryProvider,
            final Provider<TextStyles> secondaryProvider,
            final Provider<Set> keysProvider
    ) {
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.keysProvider = keysProvider;
    }
    
    @Override
    public StreamSource get() {
        return provideStream(module, primaryProvider.get(), secondaryProvider.get(), keysProvider.get());
    }
    
    public static StreamFactory create(final CoreModule module,
    final Provider<TextStyles> primaryProvider,
    final Provider<TextStyles> secondaryProvider,
    final Provider<Set> keysProvider) {
        return new StreamFactory(module, primaryProvider, secondaryProvider, keysProvider);
    }
    
    public static StreamSource provideStream(final CoreModule instance, final TextStyles primary,
    final TextStyles secondary, final Set sk) {
        return Preconditions.checkNotNullFromProvides(instance.createStreamSource(primary, secondary, sk));
    }
}

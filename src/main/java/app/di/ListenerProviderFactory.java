/*
 * Supplies the ContentUriFactory that the module's getContentUriFactory builds from a
 * StringHelper; get() takes the helper from its provider on every call.
 */
package app.di;

import helpers.StringHelper;

import dagger.internal.Provider;

import routing.ContentUriFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerProviderFactory implements Factory<ContentUriFactory> {

    public final AppModule module;
    /**
     * Source of the StringHelper passed to the module.
     */
    public final Provider<StringHelper> provider;

    public ListenerProviderFactory(AppModule module, Provider<StringHelper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListenerProviderFactory create(AppModule module, Provider<StringHelper> provider) {
        return new ListenerProviderFactory(module, provider);
    }

    public static ContentUriFactory provideListener(AppModule module, StringHelper textHelper) {
        // A null factory from the module throws NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNull(module.getContentUriFactory(textHelper));
    }

    @Override
    public ContentUriFactory get() {
        return provideListener(module, provider.get());
    }
}

/*
 * Turns a ContentConfigurationSource into a ContentConfiguration using
 * ComponentModule.provideLinkLanguageCallbackHandler. get() resolves the source first and then
 * calls the module, so a failure while resolving the source means the module is never reached.
 * Nothing is cached, and every get() repeats both steps.
 */
package app.di;

import content.ContentConfiguration;
import content.ContentConfigurationSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContentConfigurationFactory implements Factory<ContentConfiguration> {
  public final ComponentModule module;

  public final Provider<ContentConfigurationSource> provider;

  public ContentConfigurationFactory(ComponentModule module,
      Provider<ContentConfigurationSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContentConfigurationFactory create(ComponentModule module,
      Provider<ContentConfigurationSource> provider) {
    return new ContentConfigurationFactory(module, provider);
  }

  public static ContentConfiguration provideContentConfiguration(ComponentModule instance,
      ContentConfigurationSource contentConfigurationSource) {
    // Only the module's return value is null-checked here; the source passed in is not checked.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkLanguageCallbackHandler(contentConfigurationSource));
  }

  @Override
  public ContentConfiguration get() {
    return provideContentConfiguration(module, provider.get());
  }
}

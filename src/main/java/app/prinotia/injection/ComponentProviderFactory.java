/*
 * Makes a ComponentActionSink by handing ComposeModule.provideActionSink an EventComponent that is
 * fetched from its provider at each get(). GatewayProviderFactory uses the same module type and
 * input type to make a ComposableSlot instead.
 */
package app.prinotia.injection;

import actions.ComponentActionSink;
import app.injection.EventComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComponentProviderFactory implements Factory<ComponentActionSink> {
  public final ComposeModule module;

  public final Provider<EventComponent> provider;

  public ComponentProviderFactory(ComposeModule module,
      Provider<EventComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ComponentActionSink get() {
    // The EventComponent is fetched on every call, not at construction, so any exception from its
    // provider surfaces here rather than in the constructor.
    return provideComponent(module, provider.get());
  }

  public static ComponentProviderFactory create(ComposeModule module,
      Provider<EventComponent> provider) {
    return new ComponentProviderFactory(module, provider);
  }

  public static ComponentActionSink provideComponent(ComposeModule instance,
      EventComponent provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionSink(provider));
  }
}

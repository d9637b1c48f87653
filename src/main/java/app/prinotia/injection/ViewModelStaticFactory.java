package app.prinotia.injection;

import app.deserialization.BlogUpdatesSource;
import app.deserialization.ComponentUpdatesDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract with no get(). provideViewModel is the only entry point and receives the
 * BlogUpdatesSource directly.
 */
public abstract class ViewModelStaticFactory implements Factory<ComponentUpdatesDeserializer> {
  public static ComponentUpdatesDeserializer provideViewModel(ComponentUpdateModule instance,
      BlogUpdatesSource source) {
    return Preconditions.checkNotNullFromProvides(instance.createBlogComponentUpdatesDeserializer(source));
  }
}

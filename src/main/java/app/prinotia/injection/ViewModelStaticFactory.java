package app.prinotia.injection;

import app.selritia.BlogComponentUpdatesDeserializer;
import app.selritia.BlogLayoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract with no get(). provideViewModel is the only entry point and receives the
 * BlogLayoutRepository directly.
 */
public abstract class ViewModelStaticFactory implements Factory<BlogComponentUpdatesDeserializer> {
  public static BlogComponentUpdatesDeserializer provideViewModel(ComponentUpdateModule instance,
      BlogLayoutRepository source) {
    return Preconditions.checkNotNullFromProvides(instance.createBlogComponentUpdatesDeserializer(source));
  }
}

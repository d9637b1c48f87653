package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

/**
 * Factory class for creating the Telx context mapper function.
 */
public final class ProcessorListFactory implements Factory {
  /**
   * Two providers share the type Observable with a wildcard. They differ only by field and
   * position, so the compiler cannot catch a swap.
   */
  public final OneIdModule component;
  public final Provider<Observable<?>> firstObservableProvider;
  public final Provider<Observable<?>> secondObservableProvider;
  public final Provider<Application> applicationProvider;

  public ProcessorListFactory(
      OneIdModule component,
      Provider<Observable<?>> first,
      Provider<Observable<?>> second,
      Provider<Application> application) {
    this.component = component;
    this.firstObservableProvider = first;
    this.secondObservableProvider = second;
    this.applicationProvider = application;
  }

  @Override
  public Function1<?, ?> get() {
    // first is passed before second. Reversing them still compiles but hands the mapper its inputs
    // the other way round.
    return provideProcessorList(
        component,
        firstObservableProvider.get(),
        secondObservableProvider.get(),
        applicationProvider.get()
    );
  }

  /**
   * Creates a new instance of ProcessorListFactory.
   *
   * @param component The OneIdModule instance
   * @param first First observable provider
   * @param second Second observable provider
   * @param application Application provider
   * @return A new ProcessorListFactory instance
   */
  public static ProcessorListFactory create(
      OneIdModule component,
      Provider<Observable<?>> first,
      Provider<Observable<?>> second,
      Provider<Application> application) {
    return new ProcessorListFactory(component, first, second, application);
  }

  /**
   * Provides the Telx context mapper function.
   *
   * @param instance The OneIdModule instance
   * @param first First observable
   * @param second Second observable
   * @param application Application context
   * @return The mapper function
   */
  public static Function1<?, ?> provideProcessorList(
      OneIdModule instance,
      Observable<?> first,
      Observable<?> second,
      Application application) {
    // The result is the Function1 type that SourceFactory accepts as its function input.
    return (Function1<?, ?>) Preconditions.checkNotNullFromProvides(
        instance.provideTelxContextMapper((Observable) first, (Observable) second, application));
  }
}

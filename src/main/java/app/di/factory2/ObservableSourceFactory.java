/*
 * Derives an Observable from another Observable and a Courier through
 * ExtendedPlayerIntents.backPressedActions. get() resolves both providers and delegates to
 * provideObservable, which adds the null check.
 */
package app.di.factory2;

import courier.Courier;

import dagger.internal.Provider;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableSourceFactory implements Factory {
  public final ExtendedPlayerIntents module;

  /**
   * The source Observable is raw-typed, so nothing here checks what it emits.
   */
  public final Provider<Observable> observableProvider;

  /**
   * Despite its name, this supplies a Courier, which is passed as the second argument to
   * backPressedActions.
   */
  public final Provider<Courier> schedulerProvider;

  public ObservableSourceFactory(ExtendedPlayerIntents module,
      Provider<Observable> observableProvider, Provider<Courier> schedulerProvider) {
    this.module = module;
    this.observableProvider = observableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ObservableSourceFactory create(ExtendedPlayerIntents module,
      Provider<Observable> observableProvider, Provider<Courier> schedulerProvider) {
    return new ObservableSourceFactory(module, observableProvider, schedulerProvider);
  }

  /**
   * Takes already-resolved arguments, so a caller holding the instances can skip the providers.
   * The result passes through checkNotNullFromProvides before it is returned.
   */
  public static Observable provideObservable(ExtendedPlayerIntents instance,
      Observable observable, Courier scheduler) {
    // A null Observable or Courier is forwarded without a check. Only the result is checked.
    return Preconditions.checkNotNullFromProvides(instance.backPressedActions(observable, scheduler));
  }

  @Override
  public Observable get() {
    // The Observable provider is asked before the Courier provider on every call.
    return provideObservable(module, observableProvider.get(), schedulerProvider.get());
  }
}

/*
 * Turns a BehaviorSubject into an Observable through ExtendedPlayerIntents.pictureInPictureStream.
 * get() resolves the subject and delegates to the static method, which rejects a null stream with
 * NullPointerException.
 */
package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectObservableFactory implements Factory {
  public final ExtendedPlayerIntents module;

  /**
   * A raw BehaviorSubject, the same type that PlayerPresenterFactory also takes through its
   * subjectProvider.
   */
  public final Provider<BehaviorSubject> subjectProvider;

  public SubjectObservableFactory(ExtendedPlayerIntents module,
      Provider<BehaviorSubject> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  public static SubjectObservableFactory create(ExtendedPlayerIntents module,
      Provider<BehaviorSubject> subjectProvider) {
    return new SubjectObservableFactory(module, subjectProvider);
  }

  /**
   * The BehaviorSubject is forwarded as resolved. The result passes through checkNotNullFromProvides.
   */
  public static Observable provideSubjectObservable(ExtendedPlayerIntents instance,
      BehaviorSubject subject) {
    return Preconditions.checkNotNullFromProvides(instance.pictureInPictureStream(subject));
  }

  @Override
  public Observable get() {
    // The subject provider is asked on every call, and this factory keeps nothing between calls.
    return provideSubjectObservable(module, subjectProvider.get());
  }
}

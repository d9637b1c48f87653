package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import na0.d;
import na0.f;

/**
 * Builds an Observable from a BehaviorSubject through pictureInPictureStream.
 */
public final class SubjectObservableFactory implements d {
  public final ExtendedPlayerIntents module;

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
   * The BehaviorSubject is forwarded as resolved. The result passes through f.e.
   */
  public static Observable provideSubjectObservable(ExtendedPlayerIntents instance,
      BehaviorSubject subject) {
    return f.e(instance.pictureInPictureStream(subject));
  }

  @Override
  public Observable get() {
    // The subject provider is asked on every call. Whether the same subject returns is up to that
    // provider.
    return provideSubjectObservable(module, subjectProvider.get());
  }
}

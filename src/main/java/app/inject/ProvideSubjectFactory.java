/*
 * Passes a PlayerContext, a MuteService and a raw RxJava BehaviorSubject to
 * ServicesModule.provideMuteController and returns the PlayerComponent it builds, throwing
 * NullPointerException if that is null.
 */
package app.inject;

import io.reactivex.subjects.BehaviorSubject;

import component.PlayerComponent;
import context.PlayerContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.audio.MuteService;

public abstract class ProvideSubjectFactory implements Factory<PlayerComponent> {
  public static PlayerComponent provide(ServicesModule instance, PlayerContext repository,
                                        MuteService service, BehaviorSubject muteController) {
    return Preconditions.checkNotNullFromProvides(instance.provideMuteController(repository, service, muteController));
  }
}

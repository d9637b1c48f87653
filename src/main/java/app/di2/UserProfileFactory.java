/*
 * Supplies a FollowToContentReferenceMapper from FollowModule, which builds it with no further
 * inputs, so the factory holds only the module.
 */
package app.di2;

import follow.FollowToContentReferenceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileFactory implements Factory {
  public final FollowModule module;

  public UserProfileFactory(FollowModule module) {
    this.module = module;
  }

  @Override
  public FollowToContentReferenceMapper get() {
    return provideUserProfile(module);
  }

  public static UserProfileFactory create(FollowModule module) {
    return new UserProfileFactory(module);
  }

  public static FollowToContentReferenceMapper provideUserProfile(FollowModule instance) {
    // A null mapper from the module throws NullPointerException instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowToContentReferenceMapper());
  }
}

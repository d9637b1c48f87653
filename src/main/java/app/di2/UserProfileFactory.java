package app.di2;

import follow.FollowToContentReferenceMapper;

import na0.f;

/**
 * Supplies FollowToContentReferenceMapper from FollowModule alone. There are no providers, so
 * get() only calls the module.
 */
public final class UserProfileFactory implements na0.d {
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
    return f.e(instance.provideFollowToContentReferenceMapper());
  }
}

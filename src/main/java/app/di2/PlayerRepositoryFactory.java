/*
 * get() pulls an InMemoryFollowRepository, a RemoteFollowRepository and a
 * FollowToContentReferenceMapper from their providers. It hands them to the static
 * providePlayerRepository, which calls the FollowModule and rejects a null result. The
 * CompositeFollowRepository it returns is the input PlayerStateFactory turns into a
 * FollowEventSource. No result is cached, so each get() runs provideSyncingFollowingRepository
 * again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import follow.InMemoryFollowRepository;

import follow.CompositeFollowRepository;

import follow.FollowToContentReferenceMapper;

import follow.RemoteFollowRepository;

import dagger.internal.Preconditions;

/**
 * Returns a CompositeFollowRepository from the module's provideSyncingFollowingRepository. It is
 * built from an in-memory repository, a remote repository and the mapper that gives a follow's
 * content reference.
 */
public final class PlayerRepositoryFactory implements Factory {
  public final FollowModule module;

  /**
   * Supplies the in-memory repository, which is passed first.
   */
  public final Provider<InMemoryFollowRepository> inMemoryFollowRepositoryProvider;

  /**
   * Supplies the remote repository, which is passed second.
   */
  public final Provider<RemoteFollowRepository> remoteFollowRepositoryProvider;

  /**
   * Supplies the FollowToContentReferenceMapper, which is passed third; the field is named
   * syncSourceProvider, but its type is the mapper.
   */
  public final Provider<FollowToContentReferenceMapper> syncSourceProvider;

  public PlayerRepositoryFactory(
      FollowModule module,
      Provider<InMemoryFollowRepository> inMemoryFollowRepositoryProvider,
      Provider<RemoteFollowRepository> remoteFollowRepositoryProvider,
      Provider<FollowToContentReferenceMapper> syncSourceProvider) {
    this.module = module;
    this.inMemoryFollowRepositoryProvider = inMemoryFollowRepositoryProvider;
    this.remoteFollowRepositoryProvider = remoteFollowRepositoryProvider;
    this.syncSourceProvider = syncSourceProvider;
  }

  public static PlayerRepositoryFactory create(
      FollowModule module,
      Provider<InMemoryFollowRepository> inMemoryFollowRepositoryProvider,
      Provider<RemoteFollowRepository> remoteFollowRepositoryProvider,
      Provider<FollowToContentReferenceMapper> syncSourceProvider) {
    return new PlayerRepositoryFactory(
        module,
        inMemoryFollowRepositoryProvider,
        remoteFollowRepositoryProvider,
        syncSourceProvider);
  }

  /**
   * The argument order is in-memory, remote, then mapper. All three types differ, so a mix-up
   * fails to compile.
   */
  public static CompositeFollowRepository providePlayerRepository(
      FollowModule instance,
      InMemoryFollowRepository inMemoryFollowRepository,
      RemoteFollowRepository remoteFollowRepository,
      FollowToContentReferenceMapper syncSource) {
    // checkNotNullFromProvides throws a NullPointerException if provideSyncingFollowingRepository
    // yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSyncingFollowingRepository(
            inMemoryFollowRepository, remoteFollowRepository, syncSource));
  }

  @Override
  public CompositeFollowRepository get() {
    // The providers are asked from left to right; if one throws, the later ones are skipped and no
    // repository is built.
    return providePlayerRepository(
        module,
        inMemoryFollowRepositoryProvider.get(),
        remoteFollowRepositoryProvider.get(),
        syncSourceProvider.get());
  }
}

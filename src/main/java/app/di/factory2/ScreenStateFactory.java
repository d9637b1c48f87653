/*
 * Supplies the starting ExtendedPlayerViewState from
 * ExtendedPlayerViewModelModule.provideDefaultViewState. get resolves all five providers on each
 * call and passes them by position. provider1 gives the video id, provider2 the playlist id,
 * provider3 the start type, provider4 the auto-play flag and provider5 the quality level.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import a1.ExtendedPlayerViewState;

public final class ScreenStateFactory implements Factory {
  public final ExtendedPlayerViewModelModule module;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  public final Provider provider4;

  public final Provider provider5;

  public ScreenStateFactory(ExtendedPlayerViewModelModule module, Provider provider1,
      Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public ExtendedPlayerViewState get() {
    // Four of the five providers yield strings, so swapping two of them passes the casts and shows
    // up only as wrong state. provider4's Boolean is unboxed into a boolean parameter, so a null
    // from it throws NullPointerException.
    return provideScreenState(module, (String) provider1.get(), (String) provider2.get(), (String) provider3.get(), (Boolean) provider4.get(), (String) provider5.get());
  }

  public static ScreenStateFactory create(ExtendedPlayerViewModelModule module,
      Provider provider1, Provider provider2, Provider provider3, Provider provider4,
      Provider provider5) {
    return new ScreenStateFactory(module, provider1, provider2, provider3, provider4, provider5);
  }

  public static ExtendedPlayerViewState provideScreenState(ExtendedPlayerViewModelModule module,
      String videoId, String selectedPlaylistId, String startType, boolean autoPlayMode, String selectedQualityLevel) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultViewState(videoId, selectedPlaylistId, startType, autoPlayMode, selectedQualityLevel));
  }
}

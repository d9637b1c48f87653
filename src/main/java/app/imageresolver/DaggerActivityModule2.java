package app.imageresolver;

import android.app.Application;

import app.bucketing.BucketingStrategy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Implementation of the image-resolver subcomponent (ActivityModule2). It holds no state of its
 * own, only the factory method and the component implementation.
 */
public abstract class DaggerActivityModule2 {

  /**
   * Each call builds an independent component with a fresh ScaledImageUrlResolverModule.
   */
  public static ActivityModule2 create(Application application) {
    return new ActivityModule2Impl(new ScaledImageUrlResolverModule(), Preconditions.checkNotNull(application));
  }

  /**
   * The bucketing is made once per component, from the display it is first asked on.
   */
  public static final class ActivityModule2Impl implements ActivityModule2 {
    public Provider<BucketingStrategy> bucketingStrategyProvider;

    public ActivityModule2Impl(ScaledImageUrlResolverModule module, Application application) {
      initialize(module, application);
    }

    public final void initialize(final ScaledImageUrlResolverModule module, final Application application) {
      Provider<BucketingStrategy> bucketingStrategyFactory =
          () -> Preconditions.checkNotNullFromProvides(module.provideBucketingStrategy(application));
      this.bucketingStrategyProvider = DoubleCheck.provider(bucketingStrategyFactory);
    }

    @Override
    public BucketingStrategy bucketingStrategy() {
      return bucketingStrategyProvider.get();
    }
  }
}

package app.prinotia.injection

import cards.lists.DefaultLazyContainerScrollStateProvider
import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityComponent
import app.di.AppComponent2
import com.google.common.base.Optional

class ServiceFragmentModule {
      fun provideServiceFragment(
      activity: AppCompatActivity,
      factory: ActivityComponent.ActivityComponentFactory,
      serviceSubcomponent: AppComponent2,
      scrollStateProvider: Optional<DefaultLazyContainerScrollStateProvider>
  ): ActivityComponent {
    // The ads test settings are read from serviceSubcomponent on every call; an absent scroll
    // provider is forwarded as is.
    return factory.create(
        activity,
        scrollStateProvider,
        serviceSubcomponent.adsTestSettings())
  }
}

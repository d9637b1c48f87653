/*
 * Builds an EventComponent from the activity and an optional scroll state provider through the
 * injected factory; an absent Optional is forwarded unchanged.
 */
package app.prinotia.injection

import cards.lists.DefaultLazyContainerScrollStateProvider
import androidx.appcompat.app.AppCompatActivity
import app.injection.EventComponent
import com.google.common.base.Optional

class ScrollStateModule {

      fun provideScrollState(activity: AppCompatActivity,
                            factory: EventComponent.Factory,
                            scrollStateProvider: Optional<DefaultLazyContainerScrollStateProvider>): EventComponent {
    return factory.create(activity, scrollStateProvider)
  }
}

/*
 * Creates the ActivityComponent through its factory from the activity, the optional scroll-state
 * provider and the service subcomponent's adsTestSettings.
 */
package app.article.di

import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityComponent
import app.di.AppComponent2
import cards.lists.DefaultLazyContainerScrollStateProvider as ScrollStateProvider
import com.google.common.base.Optional

class PlayerComponentModule {

    /**
     * An absent Optional is passed to the factory as-is. It is not replaced with a default.
     */
    fun createPlayerComponent(
        activity: AppCompatActivity,
        factory: ActivityComponent.ActivityComponentFactory,
        serviceSubcomponent: AppComponent2,
        scrollStateProvider: Optional<ScrollStateProvider>
    ): ActivityComponent = factory.create(
        activity,
        scrollStateProvider,
        serviceSubcomponent.adsTestSettings()
    )

}

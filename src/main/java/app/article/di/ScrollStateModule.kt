/*
 * Creates an EventComponent through its factory, passing the activity and the optional
 * scroll-state provider exactly as received.
 */
package app.article.di

import androidx.appcompat.app.AppCompatActivity
import app.injection.EventComponent
import cards.lists.DefaultLazyContainerScrollStateProvider as ScrollStateProvider
import com.google.common.base.Optional

class ScrollStateModule {

    fun createScrollStateProvider(
        activity: AppCompatActivity,
        factory: EventComponent.Factory,
        scrollStateProvider: Optional<ScrollStateProvider>
    ): EventComponent = factory.create(
        activity,
        scrollStateProvider
    )
}

package app.deeplink

import android.app.Activity
import android.net.Uri
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.DaggerAppComponent
import app.di.ServiceSubcomponent
import bootstrap2.AppModule
import com.evtetec.velmedex.VelmeDexApplication
import helpers.StringHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A link the app was opened with, resolved as the splash resolves it: the app's own scheme through
 * the URI handlers, then the deep-link handlers of the activity's navigators, which start the
 * screen it names; a link of the app's scheme that no handler takes resolves to nothing (the splash
 * then goes on to its default navigation).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkResolutionTest {

    private val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    private val resolver = AppModule().run {
        val activityComponent = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(),
            activity,
            app.serviceSubcomponent as ServiceSubcomponent,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        provideDeeplinkNavigationFactory(
            app.telemetrySubcomponent,
            provideDeepLinkFactory(StringHelper(activity), app.serviceSubcomponent),
            ActivityComponentFactory().provideNavigationItems(activityComponent),
        )
    }

    private fun open(link: String): String? {
        resolver.create(Uri.parse(link)).blockingGet()?.invoke() ?: return null
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun appLinksOpenTheScreenTheyName() {
        assertEquals("com.evtetec.settings.SettingsHostActivity", open("newsapp://settings"))
        assertEquals("com.evtetec.cuento.entity.article.ArticleEntityActivity", open("newsapp://article/123"))
    }

    @Test
    fun unknownAppLinkResolvesToNothing() {
        assertNull(open("newsapp://nowhere"))
    }
}

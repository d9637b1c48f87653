/*
 * Builds a component compose subcomponent by hand from the running application's service and
 * telemetry subcomponents, an activity component and an ad subcomponent. One test renders an
 * inline web view through the catalog's binder into a Compose host and inspects the WebView that
 * results. The other checks the ad slot's binder and the identity of the action sink. It also
 * checks that loading an ad for a slot fails with NoSuchElementException naming the banner ad
 * unit.
 */
package app.injection

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.unison.mapper.toInlineWebViewComponent
import binding.ComponentBinding
import com.evtetec.api.unison.component.InlineWebViewData
import app.article.di.PlayerComponentModule
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.ComponentScope
import app.di.DaggerAdSubcomponent
import app.di.DaggerAppComponent
import app.prinotia.injection.ComposeModule
import app.prinotia.injection.ScrollStateModule
import app.resources.R
import binders.AdSlotBinder
import com.evtetec.velmedex.VelmeDexApplication
import com.google.common.base.Optional
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A feed's component compose subcomponent, made as a feed graph asks for it (ScrollStateModule):
 * the app's own store in front of the component catalog, its action sink handed on (ComposeModule),
 * and its feed's ad slots loaded through the ad subcomponent (PlayerComponentModule), which asks
 * for the banner ad unit and, with no ad served, leaves the slot empty.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentComposeSubcomponentTest {

    /**
     * The Robolectric application, whose subcomponents are reused instead of being built anew.
     */
    private val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
    /**
     * Created for each test instance and used by the ad slot test; the web view test builds its
     * own host.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()

    @Test
    fun anInlineWebViewIsDrawnInAWebView() {
        // Maps the API data to the component, and the trailing !! requires the mapper to give a
        // non-null result for this input.
        val web = InlineWebViewData("web-1", "<p>Results</p>", aspectRatio = "16x9").toInlineWebViewComponent(0, "https://site.example", null, emptyList())!!
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val host = controller.get()
        // Cast to ComponentBinder so that its bind can be called as composable content.
        val binder = component(host).catalog.binderFor(web) as ComponentBinding.ComponentBinder
        // The content is set before start and resume, so that composition happens as the activity
        // becomes visible.
        host.setContent { binder.bind(web) }
        controller.start().resume().visible()
        // Runs pending main-looper work so the composed views are in the tree before it is
        // searched.
        ShadowLooper.idleMainLooper()
        // A recursive depth-first walk that collects every WebView under the given view.
        fun webViews(view: android.view.View): List<WebView> = (view as? WebView)?.let(::listOf)
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } }.orEmpty()
        // Exactly one WebView must exist, and algorithmic darkening must not be allowed on it.
        assertTrue(webViews(host.window.decorView).single().settings.isAlgorithmicDarkeningAllowed.not())
    }

    /**
     * The same wiring as the ad slot test, taking the activity as a parameter; Optional.absent()
     * fills the last dependency.
     */
    private fun component(activity: AppCompatActivity) = ScrollStateModule().provideScrollState(
        activity,
        DaggerComponentComposeSubcomponent.factory(
            DaggerAdSubcomponent.factory(app.serviceSubcomponent as ComponentScope, app.telemetrySubcomponent),
            ActivityComponentFactory().createActivityComponent(
                DaggerAppComponent.builder(), activity, app.serviceSubcomponent as ComponentScope,
                ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
                ActivityItemsProvider { emptyList<Any>() },
            ),
            app.telemetrySubcomponent, app.serviceSubcomponent as ComponentScope, (app.serviceSubcomponent as ComponentScope).networkComponent(),
        ),
        Optional.absent(),
    )

    @Test
    fun aFeedsAdSlotIsDrawnByTheAppsStoreAndItsAdIsAskedForUnderTheBannerUnit() {
        val services = app.serviceSubcomponent as ComponentScope
        val navigators = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(), activity, services,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        // The same ad factory feeds both the compose subcomponent and the player component built
        // further down.
        val adFactory = DaggerAdSubcomponent.factory(services, app.telemetrySubcomponent)
        val component = ScrollStateModule().provideScrollState(
            activity,
            DaggerComponentComposeSubcomponent.factory(adFactory, navigators, app.telemetrySubcomponent, services, services.networkComponent()),
            Optional.absent(),
        )
        // An ad slot with a 300x250 size, for which the catalog must hand back an AdSlotBinder.
        val adSlot = ContentBlock.Block.AdSlot("slot-1", "gam", "top", adSize = "300x250")

        assertTrue(component.catalog.binderFor(ComponentData.Standard(adSlot)) is AdSlotBinder)
        // provideActionSink must return the very same config object.
        assertSame(component.config, ComposeModule().provideActionSink(component))

        // test() subscribes with a TestObserver so that the load's outcome can be asserted once it
        // ends.
        val load = PlayerComponentModule().createPlayerComponent(activity, adFactory, services, Optional.absent())
            .firstSubcomponent().loadAd(adSlot).test()
        // Waits at most 100 rounds of 20 ms, about 2 s, idling the main looper in each round so
        // that the load can end.
        repeat(100) {
            if (load.isTerminated) return@repeat
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val unit = activity.getString(R.string.google_banner_ads_ad_unit_id)
        // The error must be a NoSuchElementException whose message contains the banner ad unit id
        // read from resources.
        load.assertError { it is NoSuchElementException && it.message.orEmpty().contains(unit) }
    }
}

/*
 * Activity base that builds its MVI view through the facade on creation and turns toolbar menu
 * events into system events. onCreateInternal enables edge-to-edge and then passes a local host to
 * the facade. That host implements both factory kinds, so either a binding view or a Compose view
 * can be created. Binding inflation also sets the theme, the content view and the toolbar as
 * support action bar. Creating the menu inflates menuResId when it is non-zero and posts
 * MenuSystemEvent, while menuContent runs each time the menu is prepared.
 */
package app.mvi

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import uk.applySystemBarInsets
import app.resources.R
import app.events4.HomeSystemEvent
import app.events4.MenuSystemEvent

abstract class MviToolbarActivity : MviActivity() {

    /**
     * 0 means no menu resource is inflated.
     */
    abstract val menuResId: Int
    abstract val toolbarId: Int
    /**
     * A no-op by default. It runs from onPrepareOptionsMenu, so it can change items each time the
     * menu is prepared.
     */
    var menuContent: (MenuInflater, Menu) -> Unit = { _, _ -> }

    /**
     * Returns true so the menu is shown even when no resource was inflated.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (menuResId != 0) {
            menuInflater.inflate(menuResId, menu)
        }
        postSystemEvent(MenuSystemEvent)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button posts HomeSystemEvent and is consumed here, while any other item falls
        // through to super.
        return if (item.itemId == android.R.id.home) {
            postSystemEvent(HomeSystemEvent)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menuContent(menuInflater, menu)
        return true
    }

    /**
     * Edge-to-edge is enabled before initializeCycle, which sets the content view.
     */
    final override fun onCreateInternal() {
        enableEdgeToEdge()
        initializeCycle()
    }

    fun initializeCycle() {
        class ToolbarHostCallbacks : MviViewFactories.BindingContent, MviViewFactories.ComposeContent {
            override val lifecycle: Lifecycle = this@MviToolbarActivity.lifecycle

            override fun inflateBinding(
                theme: Int,
                viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
            ): ViewBinding {
                // A theme of 0 keeps the current one. Any other value is applied before inflation
                // so the views pick it up.
                if (theme != 0) {
                    setTheme(theme)
                }
                val inflater = LayoutInflater.from(this@MviToolbarActivity)
                // The content frame is passed as parent for layout parameters with attachToRoot
                // false, because setContentView attaches the root afterwards.
                return viewBindingFactory.invoke(inflater, findViewById(android.R.id.content), false)
                    .also {
                        it.root.applySystemBarInsets()
                        setContentView(it.root)
                        // The toolbar found by toolbarId gets the up-button description before it
                        // becomes the support action bar.
                        setSupportActionBar(
                            findViewById<Toolbar?>(toolbarId)?.apply {
                                setNavigationContentDescription(getString(R.string.navigate_up_label))
                            }
                        )
                    }
            }

            override fun createComposeView(
                renderOnSuspendedState: Boolean,
                composition: @Composable () -> Unit
            ): View {
                setContent { composition() }
                // setContent places the composition as the first child of the content frame, and
                // the !! throws if that frame is missing.
                return findViewById<ViewGroup>(android.R.id.content)!!
                    .getChildAt(0)
            }
        }

        // The returned view is not needed here because both factories have already installed it as
        // the content view.
        mviCycleFacade.createView(ToolbarHostCallbacks())
    }
}

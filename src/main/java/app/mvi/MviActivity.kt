/*
 * Base activity that hands view creation to an AndroidMviCycleFacade and republishes
 * activity-result and permission-result callbacks as SystemEvent values on an EventPublisher.
 * bindProvider must run before onCreate, because it fills the lateinit facade, publisher and
 * post-init action that onCreate and the callbacks read. onCreate does several things in order: it
 * turns on edge-to-edge drawing and registers any initialAction. It then lets the facade build the
 * content through an adapter that can either inflate a ViewBinding or host Compose content.
 * Finally it runs the post-init action and styles the system bars for dark mode.
 */
package app.mvi

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import ma0.BaseActivity
import app.di4.ScreenModule
import uk.DarkModeChecker
import uk.applySystemWindowInsets
import uk.registerInitialAction
import app.events4.ActivityResult
import app.events4.EventPublisher
import app.events4.PermissionResult

abstract class MviActivity : BaseActivity() {

    lateinit var mviCycleFacade: AndroidMviCycleFacade
    private lateinit var systemEventRelay: EventPublisher

    private lateinit var postInitializationAction: PostInitAction

    /**
     * Subclasses override this to supply a callback; when it stays null, runInitialAction
     * registers nothing.
     */
    open val initialAction: (() -> Unit)? = null

    /**
     * Must be called before onCreate, otherwise the first read of these lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    fun bindProvider(dependencyProvider: ScreenModule) {
        this.mviCycleFacade = dependencyProvider.provideFirst()
        this.systemEventRelay = dependencyProvider.provideThird()

        this.postInitializationAction = dependencyProvider.provideSecond()
    }

    /**
     * Final so every result reaches the publisher; the event is posted before the superclass sees
     * the result.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        postSystemEvent(event = ActivityResult(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Runs before super.onCreate, so the action is registered ahead of the base class's own
        // creation steps.
        runInitialAction()
        super.onCreate(savedInstanceState)
        onCreateInternal()
        // Invoked only after onCreateInternal, so the content view already exists when it runs.
        postInitializationAction.invoke()

        applySystemBarStyle(DarkModeChecker.isEnableDarkMode(this))
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        postSystemEvent(
            PermissionResult(
                requestCode,
                permissions.toList(),
                grantResults.toList()
            )
        )
    }

    open fun onCreateInternal() {
        mviCycleFacade.createView(
            object : MviViewFactories.ComposeContent, MviViewFactories.BindingContent {
                override val lifecycle: Lifecycle = this@MviActivity.lifecycle

                override fun inflateBinding(
                    themeResId: Int,
                    viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
                ): ViewBinding {
                    // A zero id means no theme override; setTheme comes before inflation so the
                    // inflated views pick up the theme.
                    if (themeResId != 0) setTheme(themeResId)
                    val inflaterResult = LayoutInflater.from(this@MviActivity)
                    // attachToParent is false because setContentView below attaches the root
                    // itself; the content frame is passed so the root's layout params resolve.
                    val binding = viewBindingFactory(
                        inflaterResult,
                        findViewById<ViewGroup>(android.R.id.content),
                        false
                    )
                    binding.root.applySystemWindowInsets()
                    setContentView(binding.root)
                    return binding
                }

                override fun createComposeView(
                    hasReportDrawn: Boolean,
                    composition: @Composable () -> Unit
                ): View {
                    setContent { composition() }
                    // setContent installs a ComposeView as the content frame's first child, so
                    // index 0 returns that view.
                    return findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
                }
            }
        )
    }

    fun postSystemEvent(event: SystemEvent) {
        systemEventRelay.post(event)
    }

    open fun applySystemBarStyle(isDark: Boolean) {
        // Light bar appearance (dark icons) is chosen only when dark mode is off, e.g. isDark
        // false sets both flags to true.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        val insetsController = WindowCompat.getInsetsController(this.window, this.window.decorView)
        insetsController.isAppearanceLightNavigationBars = !isDark
        insetsController.isAppearanceLightStatusBars = !isDark
    }

    fun runInitialAction() {
        initialAction?.let {
            registerInitialAction {
                it()
            }
        }
    }
}

/*
 * Generic fragment base that mirrors the activity version. bindProvider fills the facade and event
 * publisher from a ScreenModule of type D. onCreateView delegates to the facade with an adapter
 * that can inflate a ViewBinding or build a ComposeView. Compose content is tied to the fragment's
 * view lifecycle and given the fragment as ViewModel store and lifecycle owner. Activity and
 * permission results are republished as SystemEvent values, and bindProvider has to run before
 * onCreateView because the facade and publisher are lateinit.
 */
package app.mvi

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import ma0.BaseFragment
import app.di4.ScreenModule
import app.events4.ActivityResult
import app.events4.EventPublisher
import app.events4.PermissionResult

abstract class MviFragment<D : ScreenModule> : BaseFragment() {

    lateinit var mviCycleFacade: AndroidMviCycleFacade
    private lateinit var systemEventRelay: EventPublisher

    fun bindProvider(provider: D) {
        mviCycleFacade = provider.provideFirst()
        systemEventRelay = provider.provideThird()
    }

    open fun onCreateViewInternal(inflater: LayoutInflater, container: ViewGroup?): View {
        return mviCycleFacade.createView(
            object : MviViewFactories.ComposeContent, MviViewFactories.BindingContent {
                // Uses the view lifecycle rather than the fragment's own, so observers stop when
                // the view is destroyed even while the fragment itself stays alive.
                override val lifecycle: Lifecycle = this@MviFragment.viewLifecycleOwner.lifecycle

                override fun inflateBinding(
                    themeResId: Int,
                    viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
                ): ViewBinding {
                    // Themes through a cloned inflater wrapping the activity, so the theme applies
                    // only to views inflated here; an id of 0 keeps the given inflater.
                    val wrapped: LayoutInflater =
                        if (themeResId != 0) inflater.cloneInContext(ContextThemeWrapper(
                            activity,
                            themeResId
                        )) else inflater
                    // attachToRoot is false because the fragment framework attaches the returned
                    // view to the container.
                    val binding = viewBindingFactory(wrapped, container, false)
                    return binding
                }

                override fun createComposeView(
                    hasReportDrawn: Boolean,
                    composition: @Composable () -> Unit
                ): View {
                    val composeView = ComposeView(requireContext())
                    // Disposes the composition when the fragment view's lifecycle is destroyed,
                    // not merely when the view detaches.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                    // The content set last is what stays, with composition wrapped in
                    // provideFragmentLocals; the focus handling from setupComposeContent is
                    // applied only in this branch.
                    if (hasReportDrawn) {
                        composeView.setupComposeContent { composition() }
                        composeView.setupComposeContent {
                            provideFragmentLocals(this@MviFragment, composition)
                        }
                    } else {
                        composeView.setContent { composition() }
                        composeView.setContent {
                            provideFragmentLocals(this@MviFragment, composition)
                        }
                    }

                    return composeView
                }
            }
        )
    }

    fun postSystemEvent(event: SystemEvent) {
        systemEventRelay.post(event)
    }

    /**
     * Makes the ComposeView focusable and, once it gains focus from the view system, moves focus
     * one step down into the composed content.
     */
    fun ComposeView.setupComposeContent(content: @Composable () -> Unit) {
        isFocusable = true
        isFocusableInTouchMode = true

        // Once the view gains focus, move it down into the Compose content
        val focused = mutableStateOf(false)
        setOnFocusChangeListener { _, hasFocus -> if (hasFocus) focused.value = true }
        setContent {
            // remember keeps the same state object, so reading it here subscribes this composition
            // and recomposes it when the listener sets true.
            val focusRequested by remember { focused }
            content()
            if (focusRequested) {
                LocalFocusManager.current.moveFocus(FocusDirection.Down)
                // Reset so the move happens once per focus gain; the write causes one more
                // recomposition in which the condition is false.
                focused.value = false
            }
        }
    }

    /**
     * Final so results always reach the publisher; the event is posted before super handles it.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        postSystemEvent(ActivityResult(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = onCreateViewInternal(inflater, container)

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // super runs first, then the result is posted with both arrays copied into lists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        postSystemEvent(
            PermissionResult(
                requestCode,
                permissions.toList(),
                grantResults.toList()
            )
        )
    }
}

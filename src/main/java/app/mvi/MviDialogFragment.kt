/*
 * Base dialog fragment whose content comes from an MVI cycle facade, with its dependencies
 * supplied by Dagger's Android injection. After injection in onAttach, bindProvider must set the
 * facade and the event relay. The final onCreateView then calls onCreateViewInternal, which asks
 * the facade for a view and hands it one object that can build either a view binding or a Compose
 * view. Once that view exists, the dialog window gets its optional background and its window
 * insets. Cancelling the dialog posts a Cancel system event through the relay.
 */
package app.mvi

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.di4.ScreenModule
import app.events4.Cancel
import app.events4.EventPublisher
import app.ui.applyWindowInsets
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/**
 * Base MVI [DialogFragment].
 */
abstract class MviDialogFragment<D : ScreenModule> : DialogFragment(), HasAndroidInjector {

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    fun applyWindowInsets() {
        dialog?.window?.findViewById<View>(android.R.id.content)?.applyWindowInsets()
    }

    /**
     * Subclasses override this instead of onCreateView. The facade decides whether binding or
     * Compose content is built, and the same anonymous object answers both kinds of request.
     */
    open fun onCreateViewInternal(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = mviCycleFacade.createView(
            object : MviViewFactories.ComposeContent, MviViewFactories.BindingContent {
                // This is the fragment's view lifecycle, which ends at onDestroyView rather than
                // when the fragment itself is destroyed.
                override val lifecycle: Lifecycle =
                    this@MviDialogFragment.viewLifecycleOwner.lifecycle

                override fun inflateBinding(
                    theme: Int,
                    viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
                ): ViewBinding {
                    return viewBindingFactory(
                        if (theme != 0) {
                            // A nonzero theme wraps the inflater's context, so the binding's views
                            // inflate with that theme layered on top. A theme of 0 keeps the given
                            // inflater unchanged.
                            inflater.cloneInContext(ContextThemeWrapper(inflater.context, theme))
                        } else {
                            inflater
                        },
                        container,
                        false
                    )
                }

                override fun createComposeView(
                    animate: Boolean,
                    composition: @Composable () -> Unit,
                ): View {
                    return ComposeView(requireContext()).also {
                        // The composition is disposed when the view tree's lifecycle owner is
                        // destroyed, not merely when the view is detached from its window.
                        it.setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                        )
                        it.setContent { provideFragmentLocals(this@MviDialogFragment, composition) }
                    }
                }
            }
        )

        // A value of 0 leaves the window's background as it is. When there is no dialog, the call
        // is skipped.
        if (backgroundResId != 0) {
            dialog?.window?.setBackgroundDrawableResource(
                backgroundResId
            )
        }
        applyWindowInsets()

        return view
    }

    fun sendSystemEvent(systemEvent: SystemEvent) {
        systemEventRelay.post(systemEvent)
    }

    /**
     * onCreateViewInternal reads mviCycleFacade and onCancel reads systemEventRelay. This must
     * therefore run before the view is created or the dialog is cancelled, or those lateinit reads
     * throw.
     */
    fun bindProvider(provider: D) {
        mviCycleFacade = provider.provideFirst()
        systemEventRelay = provider.provideThird()
    }

    /**
     * Used to either create an Android View using Jetpack Compose and view binding.
     */
    lateinit var mviCycleFacade: AndroidMviCycleFacade

    @get:DrawableRes
    open val backgroundResId: Int = 0

    // The system event relay is used to send system events, such as cancel,
    // up the chain.
    lateinit var systemEventRelay: EventPublisher

    /**
     * The injector provided through [androidInjector].
     */
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as Dagger's Android support requires for
        // fragments, so injected fields are set before any later lifecycle callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Sends a cancel system event when the dialog is cancelled.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Cancel is posted before the base class handles the cancellation.
        sendSystemEvent(Cancel)
        super.onCancel(dialog)
    }

    /**
     * Final, so every dialog view goes through onCreateViewInternal. savedInstanceState is not
     * passed on.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return onCreateViewInternal(inflater, container)
    }
}

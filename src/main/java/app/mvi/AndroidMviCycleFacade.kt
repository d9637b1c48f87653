/*
 * Builds a screen's view from an MVI view object and ties the cycle observer, lifecycle event
 * relay and telemetry to a lifecycle. createView asks the host for the factory that matches the
 * view's kind, which is Compose or binding. It fails if the host lacks that factory, and otherwise
 * registers the three observers on the host's lifecycle. attachBinding is the other entry, used
 * when a binding is already inflated. dispatchIntent forwards intents to the cycle observer.
 */
package app.mvi

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import au.AndroidMviView
import au.BindingMviView
import au.ComposeMviView
import courier.Courier
import rk.find
import app.events4.LifecycleEventSource
import zt.Telemetry

class AndroidMviCycleFacade(
    private val androidMviView: AndroidMviView,
    private val androidMviCycle: MviCycleLifecycleObserver,
    private val lifecycleEventRelay: LifecycleEventSource,
    private val telemetry: Telemetry
) {

    /**
     * Secondary constructor that builds the Telemetry observer from the view model and courier, so
     * callers pass those instead of a Telemetry.
     */
    constructor(
        androidMviView: AndroidMviView,
        androidViewModel: MviViewModel,
        androidMviCycle: MviCycleLifecycleObserver,
        lifecycleEventRelay: LifecycleEventSource,
        courier: Courier
    ) : this(
        androidMviView,
        androidMviCycle,
        lifecycleEventRelay,
        Telemetry(androidViewModel, courier)
    )

    fun dispatchIntent(intent: MviIntent) {
        androidMviCycle.dispatchIntent(intent)
    }

    fun createView(host: MviViewFactories): View {
        // Each branch yields null when the host does not provide the matching factory.
        val view: View? = when (androidMviView) {
            is ComposeMviView  -> {
                host.find(MviViewFactories.ComposeContent::class)?.run {
                    createComposeView(androidMviView.composeConfig.renderOnSuspendedState) {
                        androidMviView.Content()
                    }
                }
            }

            is BindingMviView -> {
                host.find(MviViewFactories.BindingContent::class)?.run {
                    // The binding is inflated with the view's own theme and factory, and handed to
                    // bindView before its root is returned.
                    val binding = inflateBinding(androidMviView.theme, androidMviView.bindingFactory)
                    androidMviView.bindView(binding)
                    binding.root
                }
            }
        }

        // Turns a missing factory into an IllegalStateException that names both the host class and
        // the view class.
        check(view != null) {
            "${host::class} cannot host view of type=${androidMviView::class}."
        }

        // Observers are registered only after a view exists, so a failed check leaves the
        // lifecycle untouched.
        host.lifecycle.run {
            addObserver(androidMviCycle)
            addObserver(lifecycleEventRelay)
            addObserver(telemetry)
        }

        return view
    }

    fun attachBinding(view: ViewBinding, lifecycle: Lifecycle) {
        // Throws IllegalArgumentException for a Compose view, since only binding views can take an
        // existing binding.
        require(androidMviView is BindingMviView)
        androidMviView.bindView(view)
        lifecycle.run {
            addObserver(androidMviCycle)
            addObserver(lifecycleEventRelay)
            addObserver(telemetry)
        }
    }
}

/*
 * Base bottom sheet for MVI screens. Dagger injects the child-fragment injector in onAttach,
 * bindProvider supplies the cycle facade and event publisher, and onCreateView hands view creation
 * to the facade. The facade receives an object that can inflate a view binding, optionally under
 * another theme, or build a ComposeView. Dialog cancellation is forwarded as a Cancel event.
 * bindProvider must run before onCreateView and sendSystemEvent, which read both lateinit fields.
 */
package app.mvi

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di4.ScreenModule
import app.events4.EventPublisher
import app.events4.Cancel
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

abstract class MviBottomSheetDialogFragment<D : ScreenModule> : BottomSheetDialogFragment(),
  HasAndroidInjector {
  /**
   * Set only by bindProvider, not by injection; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mviCycleFacade: AndroidMviCycleFacade
  lateinit var systemEventRelay: EventPublisher

  @Inject
  lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

  override fun androidInjector() = childFragmentInjector

  fun bindProvider(provider: D) {
    mviCycleFacade = provider.provideFirst()
    systemEventRelay = provider.provideThird()
  }

  @CallSuper
  open fun onCreateViewInternal(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): View {
    return mviCycleFacade.createView(
      object : MviViewFactories.BindingContent, MviViewFactories.ComposeContent {
        // Read when this object is built inside onCreateView, so it is the lifecycle of the view
        // being created.
        override val lifecycle: Lifecycle = viewLifecycleOwner.lifecycle

        override fun inflateBinding(
          theme: Int,
          viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        ): ViewBinding {
          // attachToParent is false because the fragment attaches the returned root itself.
          return viewBindingFactory(
            if (theme != 0) {
              inflater.cloneInContext(
                ContextThemeWrapper(activity, theme)
              )
            } else inflater,
            container,
            false
          )
        }

        override fun createComposeView(flag: Boolean, composition: @Composable () -> Unit): View {
          return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, following the
            // fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
              provideFragmentLocals(this@MviBottomSheetDialogFragment, composition)
            }
          }
        }
      }
    )
  }

  @CallSuper
  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so childFragmentInjector is set before the superclass
    // attach work runs.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCancel(dialog: DialogInterface) {
    // The Cancel event is posted before the superclass handles the cancellation.
    sendSystemEvent(Cancel)
    super.onCancel(dialog)
  }

  @CallSuper
  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = onCreateViewInternal(inflater, container)

  fun sendSystemEvent(event: SystemEvent) {
    systemEventRelay.post(event)
  }
}

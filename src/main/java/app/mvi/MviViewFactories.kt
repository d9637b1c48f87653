package app.mvi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

/**
 * What a host (activity, fragment or dialog) offers AndroidMviCycleFacade to build a screen's
 * view. A host implements the kinds of content it can show; the facade picks the one that
 * matches the view and registers the cycle's observers on [lifecycle].
 */
interface MviViewFactories {

    val lifecycle: Lifecycle

    interface BindingContent : MviViewFactories {

        /**
         * A [theme] of 0 keeps the host's theme.
         */
        fun inflateBinding(
            theme: Int,
            viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        ): ViewBinding
    }

    interface ComposeContent : MviViewFactories {

        fun createComposeView(
            renderOnSuspendedState: Boolean,
            composition: @Composable () -> Unit
        ): View
    }
}

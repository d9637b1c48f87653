/*
 * Provides the given fragment to Compose as both the ViewModelStoreOwner and the LifecycleOwner
 * for content, so ViewModels and lifecycle-aware calls inside it are scoped to that fragment.
 */
package app.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun provideFragmentLocals(
    fragment: Fragment,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides fragment,
        LocalLifecycleOwner provides fragment,
    ) {
        content()
    }
}

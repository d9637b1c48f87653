package composeui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Shows a fragment inside Compose: a container view whose fragment is the one that [fragmentManager]
 * holds under [tag], or a new one from [fragmentFactory] when it holds none (so a tab's fragment and
 * its state survive leaving the tab and coming back). When the host leaves the composition, the
 * fragment is detached and kept; coming back attaches it again.
 */
@Composable
fun FragmentHost(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    fragmentFactory: () -> Fragment,
    tag: String,
) {
    // A fragment kept from an earlier visit goes back into a container with its own id.
    val containerId = remember(fragmentManager, tag) {
        fragmentManager.findFragmentByTag(tag)?.id?.takeIf { it != View.NO_ID && it != 0 } ?: View.generateViewId()
    }

    AndroidView(
        modifier = modifier,
        factory = { context -> FragmentContainerView(context).apply { id = containerId } }
    )

    DisposableEffect(fragmentManager, tag) {
        val existing = fragmentManager.findFragmentByTag(tag)
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        if (existing == null) {
            transaction.add(containerId, fragmentFactory(), tag)
        } else {
            transaction.attach(existing)
        }
        transaction.commitNowAllowingStateLoss()

        onDispose {
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                fragmentManager.beginTransaction().setReorderingAllowed(true)
                    .detach(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }
}

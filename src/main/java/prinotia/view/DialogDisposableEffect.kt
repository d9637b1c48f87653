package prinotia.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.DialogFragment
import app.feed2.dismissIfVisible
import io.reactivex.disposables.Disposable

/**
 * Disposes a [disposable] when leaving composition. If [dialogFragment] is passed, has an
 * activity, and that activity is not changing configurations, then the dialog is also dismissed.
 */
internal class DialogDisposableEffect(
    private val disposable: Disposable,
    private val dialogFragment: DialogFragment?
) : DisposableEffectResult {

  override fun dispose() {
    disposable.dispose()
    // The disposable is always released first; the dialog stays open during a configuration change
    // or when it has no activity.
    if (dialogFragment != null &&
        dialogFragment.activity != null &&
        !dialogFragment.activity!!.isChangingConfigurations()
    ) {
      dialogFragment.dismissIfVisible()
    }
  }
}

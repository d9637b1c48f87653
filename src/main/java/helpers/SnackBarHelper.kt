package helpers

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Shows short messages at the bottom of a screen. */
class SnackBarHelper {
    /** Shows [message] over [view]'s screen for a while (nothing when the screen has no view yet). */
    fun showSnackBar(view: View?, @StringRes message: Int) {
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}

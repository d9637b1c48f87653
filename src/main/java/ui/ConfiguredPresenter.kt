package ui

import android.net.Uri
import androidx.annotation.DrawableRes
import snackbar.SnackbarActionFactory

/**
 * What a layout screen offers on the toast of a confirmed personalization (e.g. "take me there"
 * after a bookmark): its [successToast], or null for none.
 */
interface ConfiguredPresenter : SnackbarActionFactory {
    val successToast: SuccessToast?

    /** The toast's button: its [text] and [icon], and the [uri] a tap opens. */
    data class SuccessToast(val text: String, @DrawableRes val icon: Int?, val uri: Uri)
}

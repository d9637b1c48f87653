/*
 * A bottom-sheet callback that tells the overflow dialog to emit a dismissal whenever the sheet
 * settles collapsed or hidden. Slide progress is ignored.
 */
package prinotia

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OverflowSheetCallback(private val dialog: PrinoTiaOverflowDialog) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
            newState == BottomSheetBehavior.STATE_HIDDEN
        ) {
            dialog.emitDismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

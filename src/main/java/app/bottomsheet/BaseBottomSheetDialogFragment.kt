package app.bottomsheet

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DimenRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose width is capped by the dimension resource [bottomSheetWidth], so that on wide
 * screens the sheet does not stretch across the whole window.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Dimension resource for the sheet's largest width; 0 keeps the Material default.
     */
    @get:DimenRes
    open val bottomSheetWidth: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        if (bottomSheetWidth != 0) {
            dialog.behavior.maxWidth = dialog.context.resources.getDimensionPixelSize(bottomSheetWidth)
        }
        return dialog
    }
}

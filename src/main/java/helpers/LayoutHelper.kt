package helpers

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Reads the app's dimension resources for code that holds no view, such as the popup above the
 * home bottom navigation.
 */
class LayoutHelper(private val context: Context) {

    /**
     * The dimension in whole pixels for the current display.
     */
    fun getDimensionPixelSize(@DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}

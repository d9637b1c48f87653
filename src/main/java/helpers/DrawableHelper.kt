package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Reads the app's drawable resources for code that holds no view, such as the legacy home
 * presenter that puts the tab icons on its bottom navigation menu.
 */
class DrawableHelper(private val context: Context) {

    /**
     * Null when the resource can't be read as a drawable.
     */
    fun drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}

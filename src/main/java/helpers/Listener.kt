package helpers

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Reads the app's colour resources for code that holds no view (the home configuration's bottom
 * navigation colours).
 */
class Listener(private val context: Context) {

    /**
     * Null when the resource can't be read as a colour state list.
     */
    fun getColorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}

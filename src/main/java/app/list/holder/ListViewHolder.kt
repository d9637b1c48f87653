/*
 * RecyclerView holder whose bound flag stays false until markBound sets it.
 */
package app.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var bound = false

    open fun markBound() {
        bound = true
    }
}

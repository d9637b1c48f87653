/*
 * List view holder that also keeps the binding made for its view.
 */
package app.list.holder

import android.view.View
import androidx.viewbinding.ViewBinding

class BindingViewHolder(view: View, val viewBinder: ViewBinding) : ListViewHolder(view)

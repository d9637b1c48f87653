/*
 * Adapts PinwheelDelegate to view binding. Holders are BindingViewHolders that carry the binding
 * from createBinding. Binding calls and hook calls unwrap that binding before handing it to the
 * subclass methods. A holder of any other type fails the require checks with
 * IllegalArgumentException.
 */
package app.core2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.list.holder.BindingViewHolder
import app.list.holder.ListViewHolder
import cards.CardParent
import io.reactivex.subjects.PublishSubject

abstract class ViewBindingCardItem(
    pinwheelParent: CardParent? = null
) : PinwheelDelegate(pinwheelParent) {
    open val recyclable: Boolean = true
    abstract fun createBinding(view: View): ViewBinding
    abstract fun bindView(
        viewBinding: ViewBinding,
        itemData: Any?,
        cardEvent: PublishSubject<*>
    )

    final override fun createViewHolder(view: View): BindingViewHolder =
        BindingViewHolder(view, createBinding(view))

    final override fun bind3(
        holder: ListViewHolder,
        itemData: Any?,
        cardCardEvent: PublishSubject<*>
    ) {
        // The require also smart-casts holder, which makes viewBinder reachable below. It fails if
        // the holder was not built by createViewHolder.
        require(holder is BindingViewHolder)
        // When recyclable is false, RecyclerView will not reuse this holder for other items.
        holder.setIsRecyclable(recyclable)
        bindView(holder.viewBinder, itemData, cardCardEvent)
    }

    final override fun onBindHolder(viewHolder: ListViewHolder) {
        require(viewHolder is BindingViewHolder) {
            "ViewHolder has to be a ${BindingViewHolder::class.simpleName ?: "PinwheelBindableViewHolder"}."
        }
        onViewBound(viewHolder.viewBinder)
    }

    // Called from onBindHolder with the holder's binding.
    open fun onViewBound(viewBinder: ViewBinding) {
        dependency
    }
}

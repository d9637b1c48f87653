package binder

import android.view.View
import android.view.ViewGroup
import app.core2.PinwheelDelegate
import app.list.holder.ListViewHolder
import group.GroupItem
import io.reactivex.subjects.PublishSubject
import settingsui.R

/** Shows a group's cards one below the other, each made and bound by its own delegate. */
open class GroupItemAdapter : PinwheelDelegate() {

    override fun getLayoutRes(): Int = R.layout.settings_group_item

    override fun createViewHolder(view: View): ListViewHolder = ListViewHolder(view)

    override fun bind3(holder: ListViewHolder, itemData: Any?, cardEvent: PublishSubject<*>) {
        val container = holder.itemView as ViewGroup
        onBindGroup(container)
        container.removeAllViews()
        (itemData as GroupItem).data.forEach { card ->
            val delegate = card.delegate ?: return@forEach
            val cardHolder = delegate.createHolder(container.context, container)
            delegate.bind3(cardHolder, card.data, cardEvent)
            delegate.onBindHolder(cardHolder)
            container.addView(cardHolder.itemView)
        }
    }

    /** Called before the group's cards are laid out in [container]; does nothing here. */
    protected open fun onBindGroup(container: ViewGroup) {}
}

package app.core2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.list.holder.ListViewHolder
import cards.CardParent
import io.reactivex.subjects.PublishSubject

/**
 * Pinwheel delegate base. Used for creating and binding pinwheel content cards.
 *
 * @param pinwheelParent The card's parent; it is not kept by this class.
 */
abstract class PinwheelDelegate(pinwheelParent: CardParent? = null) {
    @LayoutRes
    abstract fun getLayoutRes(): Int
    abstract fun createViewHolder(view: View): ListViewHolder
    /**
     * Receives the shared event subject so cards can publish events without holding the parent.
     */
    abstract fun bind3(
        holder: ListViewHolder,
        itemData: Any?,
        cardEvent: PublishSubject<*>
    )

    open val viewType: Int = 2

    /** Hook run for a holder; does nothing by default. */
    open fun onBindHolder(viewHolder: ListViewHolder) {}

    /**
     * Inflates this delegate's layout and wraps the view in the holder from createViewHolder.
     */
    fun createHolder(context: Context, parent: ViewGroup?) =
        createViewHolder(inflateView(context, getLayoutRes(), parent))

    /** Always `null`. */
    val dependency: CardParent? get() = null

    /**
     * attachToRoot is false: parent only supplies layout params and the view comes back
     * unattached. With a null parent, the root's layout params are dropped.
     */
    fun inflateView(context: Context, @LayoutRes layoutRes: Int, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(layoutRes, parent, false)
}

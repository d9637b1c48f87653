package app.cards2

import android.view.View
import androidx.annotation.LayoutRes

/**
 * How a RecyclerView feed draws one kind of component: the [layout] it inflates and the [factory]
 * that makes the [CardHolder] binding into that layout's view.
 */
class ServiceComponent(
    @LayoutRes val layout: Int,
    val factory: (View) -> CardHolder,
)

package remoteviews

import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.compose.ui.unit.Dp
import resources.R

/** Appends [child] to the results container that the live activity's container layout holds. */
fun RemoteViews.addChild(child: RemoteViews) = addView(R.id.resultsContainer, child)

/** This length in whole pixels on the screen of [context]. */
fun Dp.toPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

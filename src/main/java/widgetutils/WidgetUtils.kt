package widgetutils

import android.content.Context
import android.widget.RemoteViews
import androidx.compose.ui.unit.Dp
import remoteviews.toPixels
import resources.R

/** Appends [nestedView] to the content container of a view built on the live-activity layout. */
fun RemoteViews.addNestedView(nestedView: RemoteViews) = addView(R.id.content, nestedView)

/** This length in whole pixels on the screen of [context]. */
fun Dp.toPx(context: Context): Int = toPixels(context)

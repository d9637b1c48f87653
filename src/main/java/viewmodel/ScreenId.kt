package viewmodel

import android.app.Activity

/**
 * The id of a layout screen shown in [activity] for the layout at [url]: the activity's class and
 * the address, so the same layout in the same kind of screen keeps its id across recreation.
 */
fun screenId(activity: Activity, url: String): String = "${activity.javaClass.name}:$url"

/*
 * Builds the remote views for a live activity notification from a fixed layout. Subclasses nest
 * their own content layout and fill the title, subtitle and bottom description from
 * LiveActivityData.
 */
package liveactivity

import android.view.View
import android.widget.RemoteViews

import model.LiveActivityData
import res.Ids
import res.Layouts

/**
 * Convenience implementation of [RemoteViews] that allows setting a nested [RemoteViews].
 */
abstract class LiveActivityRemoteViews(
    packageName: String?,
) : RemoteViews(packageName, Layouts.live_activity_notification) {

    /**
     * Each call appends another child to the content container rather than replacing it.
     */
    fun addNestedView(nestedView: RemoteViews) {
        addView(
            Ids.content,
            nestedView,
        )
    }

    /** Nests [container], the layout that holds the activity's rows, into the content container. */
    fun setContainer(container: RemoteViews) = addNestedView(container)

    fun setTitle(text: String) {
        val rid = Ids.title
        setTextViewText(rid, text)
        setViewVisibility(rid, View.VISIBLE)
    }

    fun setSubtitle(text: String) {
        val rid = Ids.subtitle
        setTextViewText(rid, text)
        setViewVisibility(rid, View.VISIBLE)
    }

    fun setBottomDescription(text: String) {
        val rid = Ids.bottomDescription
        setTextViewText(rid, text)
        setViewVisibility(rid, View.VISIBLE)
    }

    open fun bindData(data: LiveActivityData) {
        setTitle(data.title())

        // Subtitle and bottom description are set and made visible only when the data has them;
        // otherwise those views keep the visibility the layout gives them.
        data.subtitle()?.let(::setSubtitle)
        data.bottomDescription()?.let(::setBottomDescription)
    }
}

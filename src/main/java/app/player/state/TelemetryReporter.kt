package app.player.state

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent

/** Leaves a video breadcrumb through [cookie] for each content the player loads and each error it meets. */
class TelemetryReporter(private val cookie: AppConfig) : BaseComponent() {

    override fun handleEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.ContentInfo -> cookie.log(this, BreadCrumbCategory.VIDEO, "load ${event.contentId}")
            is PlayerEvents.ErrorOccurred -> cookie.log(this, BreadCrumbCategory.VIDEO, "error ${event.error.message}")
            else -> Unit
        }
    }
}

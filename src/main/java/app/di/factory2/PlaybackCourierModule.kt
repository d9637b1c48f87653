/*
 * Supplies a telemetry context builder and a courier that pairs the session courier with a lambda
 * over that builder; a VideoItem content reference is added to the builder before the bundle is
 * created.
 */
package app.di.factory2

import app.content.Content2.ContentReference
import courier.CourierBundle
import courier.Courier
import app.di.SessionComponent as SessionInjector
import app.media.VideoItem
import app.telemetry.context.TelemetryContext

class PlaybackCourierModule {

    fun createPlaybackBuilder(): TelemetryContext.Builder =
        TelemetryContext.Builder()

    fun createPlaybackCourier(
        telemetrySubcomponent: SessionInjector,
        builder: TelemetryContext.Builder
    ): Courier =
        builder
            .add(ContentReference(VideoItem::class.java, ""))
            .run {
                CourierBundle(telemetrySubcomponent.courier()) { builder.build() }
            }
}

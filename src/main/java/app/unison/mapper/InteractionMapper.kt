/*
 * Maps raw interactions to the app's action types by their kind string: generated, direct or menu.
 * All three read id, level and gravity the same way, and a missing id gets a random UUID. Menus
 * map their options back through the list mapper, so nested options follow the same rules. An
 * unknown kind, a direct action without a destination, or a menu with no usable options is
 * dropped.
 */
package app.unison.mapper

import android.net.Uri
import app.content.BaseInteraction
import app.content.BaseInteraction.ActionKind
import app.content.BaseInteraction.DirectAction
import app.content.BaseInteraction.GeneratedAction
import app.content.BaseInteraction.Gravity
import app.content.BaseInteraction.Invocation
import app.content.BaseInteraction.Level
import app.content.BaseInteraction.MenuAction
import app.content.BaseInteraction.Placement
import app.content.BaseInteraction.ReadingDirection
import com.evtetec.api.unison.raw.Interaction
import java.util.UUID

/**
 * Any kind other than the three known values gives null, which the list mapper then filters out.
 */
internal fun Interaction.toInteraction(): BaseInteraction? =
    when (k()) {
        ActionKind.GENERATED.value -> toGeneratedInteraction()
        ActionKind.DIRECT.value -> toLinkInteraction()
        ActionKind.MENU.value -> toMenuInteraction()
        else -> null
    }

internal fun List<Interaction>.toInteractions(): List<BaseInteraction> =
    mapNotNull(Interaction::toInteraction)

/**
 * Any value that matches none of the four named gravities, null included, becomes ANTI_READING.
 */
private fun String?.toGravity(): Gravity =
    when (this) {
        Gravity.LEFT.value -> Gravity.LEFT
        Gravity.CENTER.value -> Gravity.CENTER
        Gravity.RIGHT.value -> Gravity.RIGHT
        Gravity.READING.value -> Gravity.READING
        else -> Gravity.ANTI_READING
    }

private fun String?.toDestructiveness() =
    when (this) {
        Level.DESTRUCTIVE.value -> Level.DESTRUCTIVE
        else -> Level.NON_DESTRUCTIVE
    }

/**
 * Without a destination string there is no action. A generated id differs on every call.
 */
private fun Interaction.toLinkInteraction() =
    this.a()?.let{
        DirectAction(
            id = f() ?: UUID.randomUUID().toString(),
            level = h().toDestructiveness(),
            gravity = d().toGravity(),
            destination = Uri.parse(it),
            title = j(),
            iconUrl = e(),
        )
    }

/**
 * A null or empty option list yields null, so a menu whose options were all dropped disappears
 * too. The return inside the inline let exits the whole function.
 */
private fun Interaction.toMenuInteraction(): MenuAction? =
    this.b()?.toInteractions()?.let{ interactions ->
        if (interactions.isEmpty()) return null
        MenuAction(
            id = f() ?: UUID.randomUUID().toString(),
            level = h().toDestructiveness(),
            gravity = d().toGravity(),
            title = j(),
            iconUrl = e(),
            placement = when (i()) {
                Placement.INLINE.value -> Placement.INLINE
                else -> Placement.SUBMENU
            },
            options = interactions
        )
    }

/**
 * Only swipe invocations carry a direction, and an unrecognised swipe direction defaults to RIGHT.
 */
private fun Interaction.toSwipeDirection() =
    when (g()) {
        Invocation.SWIPE.value -> when (c()) {
            ReadingDirection.READING.value -> ReadingDirection.READING
            ReadingDirection.ANTI_READING.value -> ReadingDirection.ANTI_READING
            ReadingDirection.LEFT.value -> ReadingDirection.LEFT
            else -> ReadingDirection.RIGHT
        }
        else -> ReadingDirection.NOT_APPLICABLE
    }

/**
 * Unknown invocations fall back to TAP; for example, g() = null gives TAP with direction
 * NOT_APPLICABLE.
 */
private fun Interaction.toGeneratedInteraction() =
    GeneratedAction(
        id = this.f() ?: UUID.randomUUID().toString(),
        level = h().toDestructiveness(),
        gravity = d().toGravity(),
        invocation = when (g()) {
            Invocation.INLINE.value -> Invocation.INLINE
            Invocation.SWIPE.value -> Invocation.SWIPE
            Invocation.SELECT.value -> Invocation.SELECT
            else -> Invocation.TAP
        },
        direction = toSwipeDirection()
    )

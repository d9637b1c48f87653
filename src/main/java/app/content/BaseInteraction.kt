package app.content

import android.net.Uri

/**
 * An interaction that a carousel, adaptive card or header offers, as the server's "interactions"
 * describe it: a [GeneratedAction] that the app carries out itself (tap, swipe, select ...), a
 * [DirectAction] that opens a destination, or a [MenuAction] that holds further options. Each enum
 * keeps the server's spelling in its value.
 */
sealed class BaseInteraction {
    abstract val id: String
    abstract val level: Level
    abstract val gravity: Gravity

    enum class ActionKind(val value: String) {
        GENERATED("generated"),
        DIRECT("direct"),
        MENU("menu"),
    }

    enum class Level(val value: String) {
        DESTRUCTIVE("destructive"),
        NON_DESTRUCTIVE("nonDestructive"),
    }

    enum class Gravity(val value: String) {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right"),
        READING("reading"),
        ANTI_READING("antiReading"),
    }

    enum class Invocation(val value: String) {
        TAP("tap"),
        INLINE("inline"),
        SWIPE("swipe"),
        SELECT("select"),
    }

    enum class ReadingDirection(val value: String) {
        READING("reading"),
        ANTI_READING("antiReading"),
        LEFT("left"),
        RIGHT("right"),
        NOT_APPLICABLE("notApplicable"),
    }

    enum class Placement(val value: String) {
        INLINE("inline"),
        SUBMENU("submenu"),
    }

    data class GeneratedAction(
        override val id: String,
        override val level: Level,
        override val gravity: Gravity,
        val invocation: Invocation,
        val direction: ReadingDirection,
    ) : BaseInteraction()

    data class DirectAction(
        override val id: String,
        override val level: Level,
        override val gravity: Gravity,
        val destination: Uri,
        val title: String?,
        val iconUrl: String?,
    ) : BaseInteraction()

    data class MenuAction(
        override val id: String,
        override val level: Level,
        override val gravity: Gravity,
        val title: String?,
        val iconUrl: String?,
        val placement: Placement,
        val options: List<BaseInteraction>,
    ) : BaseInteraction()
}

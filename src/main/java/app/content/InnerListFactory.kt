/*
 * Describes interaction entries as a tree in which Generated and Direct are leaves, while Menu
 * nests further InnerListFactory entries in its interactions list. Every variant carries an id, a
 * Level and a Gravity, and each enum pairs its constants with a lowercase string value.
 */
package app.content

import android.net.Uri

sealed class InnerListFactory {

    enum class ActionKind(val value: String) {
        GENERATED("generated"),
        DIRECT("direct"),
        MENU("menu")
    }

    enum class Level(val value: String) {
        DESTRUCTIVE("destructive"),
        NON_DESTRUCTIVE("nondestructive")
    }

    enum class Gravity(val value: String) {
        READING("reading"),
        ANTI_READING("antireading"),
        LEFT("left"),
        RIGHT("right"),
        CENTER("center")
    }

    enum class Invocation(val value: String) {
        TAP("tap"),
        INLINE("inline"),
        SWIPE("swipe"),
        SELECT("select")
    }

    /**
     * READING and ANTI_READING use the same strings as their Gravity namesakes, so a string alone
     * does not tell which enum it came from.
     */
    enum class ReadingDirection(val value: String) {
        READING("reading"),
        ANTI_READING("antireading"),
        LEFT("left"),
        RIGHT("right"),
        NOT_APPLICABLE("notapplicable")
    }

    enum class Placement(val value: String) {
        SUBMENU("submenu"),
        INLINE("inline")
    }

    /**
     * Holds no action Uri, title or icon, unlike Direct; how it is invoked and its direction come
     * from Invocation and ReadingDirection instead.
     */
    data class Generated(
            val id: String,
            val level: Level,
            val gravity: Gravity,
            val invocation: Invocation,
            val direction: ReadingDirection
    ) : InnerListFactory()

    data class Direct(
            val id: String,
            val level: Level,
            val gravity: Gravity,
            val action: Uri,
            val title: String?,
            val icon: String?
    ) : InnerListFactory()

    /**
     * interactions may hold any variant, including further Menu entries, so menus can nest to any
     * depth.
     */
    data class Menu(
            val id: String,
            val level: Level,
            val gravity: Gravity,
            val title: String?,
            val icon: String?,
            val placement: Placement,
            val interactions: List<InnerListFactory>
    ) : InnerListFactory()
}

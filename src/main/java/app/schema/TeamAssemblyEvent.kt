package app.schema

/**
 * The access gates of content (a metadata's "gates"), as the content server names them.
 */
enum class TeamAssemblyEvent(val value: String) {
    GATED_REQUIRES_ENTITLEMENTS("gated_requires_entitlements"),
    GATED_REQUIRES_LOGIN("gated_requires_login"),
    METERED("metered"),
    UNGATED("ungated"),
}

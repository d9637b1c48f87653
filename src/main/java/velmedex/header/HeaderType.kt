package velmedex.header

/** The kinds of node header that [UnifiedNodeHeaderFactory] chooses between. */
enum class HeaderType {
    EPG, RELATED_STORIES, TAKEOVER_WITH_THEME, THEME_LIGHT_BLUE, THEME_DARK, HEADLINE_LIST,
    MANAGE_INTERESTS, STACKED_HERO, LEAD_CARD, CAROUSEL, APP_ONLY_MODULE, DEFAULT
}
